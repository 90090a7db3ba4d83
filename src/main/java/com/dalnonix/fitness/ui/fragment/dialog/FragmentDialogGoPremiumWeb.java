/*
 * Shows a full-screen premium upgrade dialog whose screen is driven by one mode value kept in a
 * view model, so the mode survives recreation. onCreate gets the view model and caches the
 * logged-in user, onCreateView binds the views, and onViewCreated reapplies the stored mode. Each
 * onResume sends a relogin with the user's refresh token. It then switches to error, purchase or
 * success mode depending on the reply and the premium check. The cancel button and the back key
 * both call the optional listener's onBack and then dismiss. setMode touches every bound view, so
 * it only works once onCreateView has run.
 */
package com.dalnonix.fitness.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.model.viewmodel.GoPremiumWebViewModel;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

public class FragmentDialogGoPremiumWeb extends DialogFragment {
    private AppCompatImageView goPremiumWebSucessIcon;
    private TextViewDalnonix goPremiumWebSucessTitle;
    private TextViewDalnonix goPremiumWebSucessDescription;
    private View goPremiumWebProdMes;
    private ProgressBar loadGoPremiumWebProcess;
    private LinearLayout bGoPremiumWebComprar;
    private ButtonDalnonix bGoPremiumWebCancelar;
    /**
     * Optional callback. It is null-checked before every call and is not saved with the instance
     * state, so a recreated dialog has none until the setter is called again.
     */
    private OnListenerGoPremiumWeb onListenerGoPremiumWeb;
    /**
     * Holds the current mode and the cached user, so both outlive a configuration change of this
     * fragment.
     */
    private GoPremiumWebViewModel goPremiumViewModel;

    public interface OnListenerGoPremiumWeb{
        void onBack();
    }

    public void setOnListenerGoPremiumWeb(OnListenerGoPremiumWeb onListenerGoPremiumWeb) {
        this.onListenerGoPremiumWeb = onListenerGoPremiumWeb;
    }

    // -1 error, 0 cargando, 1 comprar, 2 compra correcta
    private void setMode(int mode) {
        // The mode is stored before the views change, so onViewCreated can rebuild this same
        // screen after recreation.
        goPremiumViewModel.setMode(mode);
        switch (mode) {
            case -1:{
                goPremiumWebSucessIcon.setVisibility(View.GONE);
                goPremiumWebSucessTitle.setText(R.string.premium_error_init_title);
                goPremiumWebSucessDescription.setText(getString(R.string.premium_error_init));
                goPremiumWebProdMes.setVisibility(View.GONE);
                loadGoPremiumWebProcess.setVisibility(View.GONE);
                bGoPremiumWebComprar.setVisibility(View.GONE);
                bGoPremiumWebCancelar.setVisibility(View.VISIBLE);

                // Stops the rotation that mode 0 starts on the spinner; hiding the view alone
                // would leave the animation attached.
                loadGoPremiumWebProcess.clearAnimation();
                break;
            }
            case 0:{
                goPremiumWebSucessIcon.setVisibility(View.GONE);
                goPremiumWebSucessTitle.setText(getString(R.string.premium_title));
                goPremiumWebSucessDescription.setText(getString(R.string.premium_text));
                goPremiumWebProdMes.setVisibility(View.GONE);
                loadGoPremiumWebProcess.setVisibility(View.VISIBLE);
                bGoPremiumWebComprar.setVisibility(View.GONE);
                bGoPremiumWebCancelar.setVisibility(View.GONE);

                // The spinner turns by a view animation loaded from resources, not by its own
                // indeterminate drawing.
                loadGoPremiumWebProcess.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                // Removes any purchase handler left by mode 1, so the hidden button does nothing
                // while loading.
                bGoPremiumWebComprar.setOnClickListener(null);
                break;
            }
            case 1:{
                goPremiumWebSucessIcon.setVisibility(View.GONE);
                goPremiumWebSucessTitle.setText(getString(R.string.premium_title));
                goPremiumWebSucessDescription.setText(getString(R.string.premium_text));
                goPremiumWebProdMes.setVisibility(View.VISIBLE);
                loadGoPremiumWebProcess.setVisibility(View.GONE);
                bGoPremiumWebComprar.setVisibility(View.VISIBLE);
                bGoPremiumWebCancelar.setVisibility(View.VISIBLE);

                loadGoPremiumWebProcess.clearAnimation();
                // Buying happens on a fixed web page outside the app. On return, onResume runs the
                // relogin again and can move the dialog to mode 2.
                bGoPremiumWebComprar.setOnClickListener(view -> {
                    DalnonixUtilFitness.openURL(getContext(), "https://www.premium-trainer.example/trialPremium/");
                });
                break;
            }
            case 2:{
                // Reads the user back from local storage, which onResponseOk has just updated with
                // the new tokens; the name fills the success text.
                DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado();

                goPremiumWebSucessIcon.setVisibility(View.VISIBLE);
                goPremiumWebSucessTitle.setText(getString(R.string.premium_title_buy_ok));
                goPremiumWebSucessDescription.setText(getString(R.string.premium_text_buy_ok, dalnonixUser.getFirstName(), dalnonixUser.getSurname()));
                goPremiumWebProdMes.setVisibility(View.GONE);
                loadGoPremiumWebProcess.setVisibility(View.GONE);
                bGoPremiumWebComprar.setVisibility(View.GONE);
                bGoPremiumWebCancelar.setVisibility(View.VISIBLE);

                loadGoPremiumWebProcess.clearAnimation();
                // On success the cancel button becomes the confirm button, with new text, a solid
                // black background and white text.
                bGoPremiumWebCancelar.setText(R.string.premium_boton_buy_ok);
                bGoPremiumWebCancelar.setBackgroundResource(R.drawable.selector_bg_solid_black);
                bGoPremiumWebCancelar.setTextColor(Color.WHITE);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment, so it is shared across recreations of this
        // dialog only.
        goPremiumViewModel = ViewModelProviders.of(FragmentDialogGoPremiumWeb.this).get(GoPremiumWebViewModel.class);
        // The user is loaded only when the view model has none, so a retained view model keeps its
        // copy.
        if(goPremiumViewModel.getDalnonixUser() == null) goPremiumViewModel.setDalnonixUser(ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado());

        // No title bar and theme 0, which keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflaterLayout, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = inflaterLayout.inflate(R.layout.dialog_go_premium_web, container, false);

        goPremiumWebSucessIcon = viewGroup.findViewById(R.id.goPremiumWebSucessIcon);
        goPremiumWebSucessTitle = viewGroup.findViewById(R.id.goPremiumWebSucessTitle);
        goPremiumWebSucessDescription = viewGroup.findViewById(R.id.goPremiumWebSucessDescription);
        goPremiumWebProdMes = viewGroup.findViewById(R.id.goPremiumWebProdMes);
        loadGoPremiumWebProcess = viewGroup.findViewById(R.id.loadGoPremiumWebProcess);
        bGoPremiumWebComprar = viewGroup.findViewById(R.id.bGoPremiumWebComprar);
        bGoPremiumWebCancelar = viewGroup.findViewById(R.id.bGoPremiumWebCancelar);
        // Notifies the listener first, then dismisses. dismissAllowingStateLoss does not throw if
        // the state has already been saved.
        bGoPremiumWebCancelar.setOnClickListener(v -> {
            if(onListenerGoPremiumWeb != null) onListenerGoPremiumWeb.onBack();
            dismissAllowingStateLoss();
        });

        return viewGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener is set again on every resume. It acts only on ACTION_UP, so one back
        // press fires once. Returning true consumes the key, so the dialog's own cancel on back
        // does not run as well. Other keys return false and keep their default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP))
            {
                if(onListenerGoPremiumWeb != null) onListenerGoPremiumWeb.onBack();
                dismiss();
                return true;
            } else return false;
        });

        // Tries again to load the user if none was available when onCreate ran.
        if(goPremiumViewModel.getDalnonixUser() == null) goPremiumViewModel.setDalnonixUser(ManagerDalnonixDataRegistro.getInstance(getContext()).obtenerUsuarioLogado());
        if(goPremiumViewModel.getDalnonixUser() != null){
            // The relogin exchanges the stored refresh token for new tokens. Both callbacks end in
            // setMode, so the spinner shown in mode 0 is replaced whatever the result.
            ManagerApiWebUser.getInstance(getContext()).requestRelogin(getContext(), getString(R.string.dalnonix_client_id_native), goPremiumViewModel.getDalnonixUser().getTokenRefresh(), new ConnectionResponseListener<DalnonixUser>() {
                @Override
                public void onResponseError(String error, int code) {
                    //Poner el layout con el error
                    setMode(-1);
                }

                @Override
                public void onResponseOk(DalnonixUser response) {
                    // The new access and refresh tokens are copied onto the cached user and saved
                    // before the premium check, so that check and the read in mode 2 see them. If
                    // the context is gone, the check is skipped and purchase mode is shown.
                    if(response != null){
                        goPremiumViewModel.getDalnonixUser().setTokenAccess(response.getTokenAccess());
                        goPremiumViewModel.getDalnonixUser().setTokenRefresh(response.getTokenRefresh());
                        ManagerDalnonixDataRegistro.getInstance(getActivity()).guardarUsuario(goPremiumViewModel.getDalnonixUser());
                        //Si no es premium buy else not
                        if(getContext() != null && DalnonixUtilFitness.isUserPremium(getContext(), goPremiumViewModel.getDalnonixUser())) setMode(2);
                        else setMode(1);
                    }else setMode(-1);
                }
            });
        }else{
            //Error no se puede ver este contenido
            setMode(-1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The background is cleared and the window is stretched to fill the screen, so the layout
        // draws its own backdrop. A view event is logged on every start.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        AnaltyticsManagerFitness.premiumSubscriptionView(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the screen from the stored mode before onResume starts a new request.
        setMode(goPremiumViewModel.getMode());
    }
}
