package com.dalnonix.fitness.ui.fragment.zonas;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.activity.test.TestsActivity;
import com.dalnonix.registrousuarios.manager.AnalyticsRegisterManager;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.dialog.DialogUserUpf;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

/**
 * Page that shows the user's FTP in watts and lets them open the tests screen or type a value by
 * hand. dalnonixUser is loaded in setUserVisibleHint, not in onCreateView.
 */
public class FragmentZonasPotenciaPage extends Fragment {

    TextViewDalnonix ftpUsuario;
    ProgressBar loadingUploadUser;

    DalnonixUser dalnonixUser;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_zonas_potencia_page, container,  false);

        loadingUploadUser = root.findViewById(R.id.loadingUploadUser);
        ftpUsuario = root.findViewById(R.id.ftpUsuario);
        Button irHacerFtp = root.findViewById(R.id.irHacerFTP);

        Button setManualmentePulso = root.findViewById(R.id.setManualmentePotencia);

        irHacerFtp.setOnClickListener(view -> {

            startActivity(new Intent(getActivity(), TestsActivity.class));
        });

        setManualmentePulso.setOnClickListener(view -> {

                if (getActivity()!=null){
                    DialogUserUpf dialog = new DialogUserUpf(view.getContext());

                    // Seteamos FTP o VirtualFTP
                    double ftp = dalnonixUser.getFtp() > 0 ? dalnonixUser.getFtp() : dalnonixUser.getVirtualFtp();
                    // Only a positive FTP is used here, otherwise virtual FTP. The display code
                    // below falls back only when FTP is exactly 0. The cast truncates, e.g. 251.7
                    // becomes 251.
                    dialog.setUpf((int) ftp);

                    // Guardamos el nuevo FTP
                    dialog.setOnDialogUserUpfListener(userUpf -> {

                        // The in-memory user is changed before the request is sent, and the error
                        // branch puts the previous value back. It is stored locally only on
                        // success.
                        double ftpAnterior = dalnonixUser.getFtp();
                        dalnonixUser.setFtp((double)userUpf);

                        // Ocultamos el ftp y mostramos la barra de loading
                        ftpUsuario.setVisibility(View.INVISIBLE);
                        loadingUploadUser.setVisibility(View.VISIBLE);
                        loadingUploadUser.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate));

                        // Guardamos el usuario en nuestro back-end
                        ManagerApiWebUser.getInstance(getActivity()).requestSendProfileData(getActivity(), dalnonixUser, new ConnectionResponseListener<DalnonixUser>() {
                            @Override
                            public void onResponseOk(DalnonixUser response) {

                                // Keeps any failure while saving or displaying the response inside
                                // this callback.
                                try {
                                    // Guardamos el usuario actualizado
                                    dalnonixUser = response;
                                    // The server response replaces the local object, so later
                                    // reads and the local store use the returned copy.
                                    ManagerDalnonixDataRegistro.getInstance(getActivity()).guardarUsuario(dalnonixUser);

                                    Log.v("DALNONIX_FITNESS", "¡Perfil actualizado!");

                                    // Analytics has its own catch so that a failure there cannot
                                    // skip hiding the spinner.
                                    try {
                                        AnalyticsRegisterManager.setLoginDalnonixUser(dalnonixUser);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Quitamos el loading y mostramos el nuevo ftp
                                    if (isAdded()) {
                                        loadingUploadUser.clearAnimation();
                                        loadingUploadUser.setVisibility(View.GONE);

                                        // Se setea el texto del ftp en el caso de que  haya sido seteado el FTP ó el virtual FTP
                                        double ftp = (double) (dalnonixUser.getFtp() == 0 ? dalnonixUser.getVirtualFtp() : dalnonixUser.getFtp());
                                        // An FTP of exactly 0 falls back to virtual FTP, e.g. ftp
                                        // 0 and virtual 212.9 give "212 W".
                                        ftpUsuario.setText(String.format("%s W", (int) ftp));
                                        ftpUsuario.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onResponseError(String message, int code) {

                                Log.e("DALNONIX_FITNESS", "Error al actualizar el usuario. Codigo: " + code);

                                dalnonixUser.setFtp(ftpAnterior);

                                // si no pudo actualizar el usuario quitamos el loading y mostramos el dato que teniamos antes
                                if (isAdded()) {
                                    loadingUploadUser.clearAnimation();
                                    loadingUploadUser.setVisibility(View.GONE);

                                    // Se setea el texto del ftp en el caso de que  haya sido seteado el FTP ó el virtual FTP
                                    double ftp = (double) (dalnonixUser.getFtp() == 0 ? dalnonixUser.getVirtualFtp() : dalnonixUser.getFtp());
                                    ftpUsuario.setText(String.format("%s W", (int) ftp));
                                    ftpUsuario.setVisibility(View.VISIBLE);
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
     * dalnonixUser stays null until the page has been made visible once, so there may be nothing to
     * show yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Si recibimos el usuario seteamos el FTP o el VirtualFTP
        if (dalnonixUser != null){
            double ftp = (double) (dalnonixUser.getFtp() == 0 ? dalnonixUser.getVirtualFtp() : dalnonixUser.getFtp());
            ftpUsuario.setText(String.format("%s W", (int) ftp));
        }
    }

    /**
     * This can run before onCreateView, hence the null check on the view. The user is reloaded
     * from the local store every time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();
            if (ftpUsuario != null){
                double ftp = (double) (dalnonixUser.getFtp() == 0 ? dalnonixUser.getVirtualFtp() : dalnonixUser.getFtp());
                ftpUsuario.setText(String.format("%s W", (int) ftp));
            }
        }
    }
}
