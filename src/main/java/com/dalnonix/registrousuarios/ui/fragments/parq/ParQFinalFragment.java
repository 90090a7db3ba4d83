/*
 * Final page that shows the logged user's values and lets the flow finish only once the condition
 * checkbox is ticked. onResume reads the logged user from userManager and writes virtual FTP and
 * max HR into two text views as bold integers. Ticking the checkbox scrolls to the finish button.
 * Pressing that button with the box ticked calls getLoggedUserBlocking and then
 * OnFinalFragment.onFinish; otherwise it shows an error Snackbar.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import kotlin.Pair;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.dalnonix.fitness.domain.entity.DalnonixUser;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.model.RegistroUserManager;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.google.android.material.snackbar.Snackbar;

public class ParQFinalFragment extends Hilt_ParQFinalFragment {

    /**
     * Filled through ParQFinalFragment_MembersInjector during onAttach, which runs before
     * onCreateView and onResume use it.
     */
    public RegistroUserManager userManager;

    private OnFinalFragment onFinalFragment;
    private ScrollView finalScrollView;
    private TextViewDalnonix valorUPF;
    private TextViewDalnonix valorHRmax;
    private ButtonDalnonix finParQUsuario;
    private AppCompatCheckBox aceptCondicionFisica;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_par_q_page_final, container, false);

        finalScrollView = v.findViewById(R.id.finalScrollView);
        valorUPF = v.findViewById(R.id.valorUPF);
        valorHRmax = v.findViewById(R.id.valorHRmax);
        aceptCondicionFisica = v.findViewById(R.id.aceptCondicionFisica);
        finParQUsuario = v.findViewById(R.id.finParQUsuario);

        aceptCondicionFisica.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                //Scroll hasta el final al check
                if(finalScrollView!=null) {
                    // ScrollView clamps scrollTo to its scroll range, so scrolling to the button's
                    // bottom edge lands at the end of the content and brings the button into view.
                    finalScrollView.scrollTo(0, finParQUsuario.getBottom());
                }
            }
        });

         finParQUsuario.setOnClickListener(view -> {
            if(aceptCondicionFisica.isChecked()) {
                try{
                    // Any exception here is caught and printed, so the finish callback below still
                    // runs if this call fails.
                    userManager.getLoggedUserBlocking();
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(onFinalFragment!=null){
                    onFinalFragment.onFinish();
                }
            }else{
                // The Snackbar colour needs a context from the activity; when the fragment has
                // none, no message is shown.
                if(getActivity()!=null) {
                    Snackbar snackbar = Snackbar.make(aceptCondicionFisica, getString(R.string.register_info_sport_profile_error_condiciones), Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.error));
                    snackbar.show();
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Obtiene datos del usuario para ponerlos en el ParQ
        Pair loggedUser = userManager.getLoggedUserBlocking();
        if(loggedUser.getFirst()!=null) {
            //Asignar los valores del usuario a los campos
            Spanned txtFTP = Html.fromHtml(getResources().getString(R.string.parq_final_ftp)+" <b>"+ (int)((DalnonixUser) loggedUser.getFirst()).getVirtualFtp() + " WATT</b>.");
            valorUPF.setText(txtFTP);

            Spanned txtMaxHR = Html.fromHtml(getResources().getString(R.string.parq_final_fcmax)+" <b>"+ (int)((DalnonixUser) loggedUser.getFirst()).getMaxHr() + " PPM</b>.");
            valorHRmax.setText(txtMaxHR);
        }

    }

    /**
     * With no listener set, pressing finish with the box ticked only runs getLoggedUserBlocking.
     */
    public void setOnFinalFragment(OnFinalFragment onFinalFragment) {
        this.onFinalFragment = onFinalFragment;
    }

    public interface OnFinalFragment {
        void onFinish();
    }
}
