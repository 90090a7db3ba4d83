/*
 * Shows the user's maximum heart rate as "N BPM" and lets them change it through a dialog. The
 * user comes from ManagerDalnonixDataRegistro.obtenerUsuarioLogado when setUserVisibleHint runs
 * with true, and both that method and onResume write the label, so whichever runs once the view
 * exists fills it. On confirm, the new value is set on the in-memory user and a spinner replaces
 * the label while ManagerApiWebUser sends the profile. Success swaps in the server's user, stores
 * it locally and passes it to AnalyticsRegisterManager; error puts the old value back.
 */
package com.dalnonix.fitness.ui.fragment.zonas;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.registrousuarios.manager.AnalyticsRegisterManager;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.dialog.DialogUserFcMax;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

public class FragmentZonasPulsoPage extends Fragment {

    /**
     * Set INVISIBLE rather than GONE while a save is pending, so the layout keeps its space for
     * it.
     */
    TextViewDalnonix fcMaxUsuario;
    /**
     * Visible, with the rotate animation, only between the dialog's confirm and either callback.
     */
    ProgressBar loadingUploadUser;
    /**
     * Shared by setUserVisibleHint, onResume, the dialog listener and both callbacks; on success
     * it becomes the server's response object.
     */
    DalnonixUser dalnonixUser;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_zonas_pulso_page, container,  false);

        // These views exist only from here on, which is why setUserVisibleHint tests fcMaxUsuario
        // for null before using it.
        fcMaxUsuario = root.findViewById(R.id.fcMaxUsuario);
        loadingUploadUser = root.findViewById(R.id.loadingUploadUser);

        ButtonDalnonix setManualmentePulso = root.findViewById(R.id.setManualmentePulso);

        setManualmentePulso.setOnClickListener(view -> {

            // getActivity is null once the fragment is detached, and then the click does nothing.
            if (getActivity()!=null){
                DialogUserFcMax dialog = new DialogUserFcMax(view.getContext());
                // The cast truncates, e.g. 185.7 shows in the dialog as 185.
                dialog.setFcmax((int) dalnonixUser.getMaxHr());
                dialog.setOnDialogUserUFCMaxListener(fcmax -> {

                    // Set before the request; the error branch restores the previous value. It
                    // is stored locally only on success.
                    final double maxHrAnterior = dalnonixUser.getMaxHr();
                    // Set before the request because requestSendProfileData sends this same
                    // object.
                    dalnonixUser.setMaxHr((double) fcmax);

                    // Ocultamos la fc maxima y mostramos la barra de loading
                    fcMaxUsuario.setVisibility(View.INVISIBLE);
                    loadingUploadUser.setVisibility(View.VISIBLE);
                    loadingUploadUser.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));

                    // Both callbacks below end the spinner; only onResponseOk changes what is
                    // stored locally.
                    ManagerApiWebUser.getInstance(getActivity()).requestSendProfileData(getActivity(), dalnonixUser, new ConnectionResponseListener<DalnonixUser>() {
                        @Override
                        public void onResponseOk(DalnonixUser response) {

                            // Catches any failure in storing or updating views so it is printed
                            // instead of leaving the callback.
                            try {
                                // Guardamos el usuario actualizado
                                dalnonixUser = response;
                                // The response is stored, not the typed value, so the local record
                                // holds what the server returned.
                                ManagerDalnonixDataRegistro.getInstance(getActivity()).guardarUsuario(dalnonixUser);

                                Log.v("DALNONIX_FITNESS", "¡Perfil actualizado!");

                                try {
                                    // Its own try so a failure here still lets the spinner be
                                    // cleared below.
                                    AnalyticsRegisterManager.setLoginDalnonixUser(dalnonixUser);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Quitamos el loading y mostramos la nueva fc maxima
                                if (isAdded()) {
                                    loadingUploadUser.clearAnimation();
                                    loadingUploadUser.setVisibility(View.GONE);

                                    // Se setea el texto de la fc maxima
                                    fcMaxUsuario.setText(String.format("%s BPM", (int) dalnonixUser.getMaxHr()));
                                    fcMaxUsuario.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponseError(String message, int code) {

                            Log.e("DALNONIX_FITNESS", "Error al actualizar el usuario. Codigo: " + code);

                            // maxHrAnterior was read before the edit, so the label below shows the
                            // value held before the dialog.
                            dalnonixUser.setMaxHr(maxHrAnterior);

                            // si no pudo actualizar el usuario quitamos el loading y mostramos el dato que teniamos antes
                            if (isAdded()) {
                                loadingUploadUser.clearAnimation();
                                loadingUploadUser.setVisibility(View.GONE);

                                // Se setea el texto de la fc maxima
                                fcMaxUsuario.setText(String.format("%s BPM", (int) dalnonixUser.getMaxHr()));
                                fcMaxUsuario.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                });

                dialog.show();
            }
        });

        return root;
    }

    /**
     * dalnonixUser is null until setUserVisibleHint has run with true.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Si recibimos el usuario seteamos la fc maxima
        if (dalnonixUser != null){
            fcMaxUsuario.setText(String.format("%s BPM", (int) dalnonixUser.getMaxHr()));;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();
            // The hint can arrive before onCreateView; then only the user is loaded and onResume
            // writes the label.
            if (fcMaxUsuario !=null)
                fcMaxUsuario.setText(String.format("%s BPM", (int) dalnonixUser.getMaxHr()));;
        }
    }
}
