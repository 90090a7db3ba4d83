/*
 * Supplies the video-class screen's hooks to its base activity: confirming an exit while a session
 * runs, opening the activity summary, and handling a device error during the class. When a session
 * is active and the end view exists but is not visible, exit waits on a dialog. In that dialog,
 * accepting stops the session and calls setMode(7), and cancelling restores the system bars. In
 * every other case exit is allowed at once.
 */
package com.dalnonix.fitness.ui.activity.clases;

import android.content.Intent;
import android.view.View;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core_ui.activity.AbstractClaseVideoActivity;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.ui.activity.BuscarDispositivosActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadDetalleClaseActivity;
import com.dalnonix.fitness.ui.dialog.DialogErrorDispositivoIngame;
import com.dalnonix.views.dialog.DialogDalnonix;

/**
 * Clase que configura la Activity de la sesión en formato vídeo
 */
public class ClaseVideoActivity extends AbstractClaseVideoActivity {

    /**
     * Función que llama a la finalización del entrenamiento
     */
    @Override
    protected boolean onSalirClase(){
        //Si tenemos una sesión de clase en curso
        if(claseViewModel.getManagerSessionClass() != null){

            //Si no se está mostrando la vista de fin de clase
            if(claseFinView != null && claseFinView.getVisibility() != View.VISIBLE){

                DialogDalnonix dialogSalir = new DialogDalnonix(this); // Generamos el dialog
                dialogSalir.setTitulo(getString(R.string.clase_ingame_salir_title));
                dialogSalir.setTexto(getString(R.string.clase_ingame_salir_descripcion));
                dialogSalir.setTextoAceptar(getString(R.string.clase_ingame_salir_end));
                dialogSalir.setTextoCancelar("<u>" + getString(R.string.clase_ingame_salir_cancel) + "</u>");
                // Accepting logs the choice with the class and the connected devices, stops the
                // running session, and then switches to mode 7.
                dialogSalir.setOnClickListenerAceptar(v -> {
                    //Terminamos el entrenamiento
                    AnaltyticsManagerFitness.inGameAlertFinishButton(this, true, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(this).getConnectedDevices());
                    claseViewModel.getManagerSessionClass().stopSession();
                    setMode(7);
                });
                // Cancelling logs the refusal and calls clearSystemBar; the session keeps running.
                dialogSalir.setOnClickListenerCancelar(v -> {
                    AnaltyticsManagerFitness.inGameAlertFinishButton(this, false, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(this).getConnectedDevices());
                    clearSystemBar();
                });
                dialogSalir.show(); // Mostramos el dialog

                // Returns false while the dialog decides the exit; every path that skips the
                // dialog returns true.
                return false;
            }
        }

        return true;
    }

    @Override
    protected void showDetailActivity(){
        Intent showMiActividad = new Intent(this, MiActividadDetalleClaseActivity.class);
        // The summary sent as extra_actividad_resumen is built by the ViewModel when this method
        // is called.
        showMiActividad.putExtra("extra_actividad_resumen", claseViewModel.getActividadClase(this));
        startActivity(showMiActividad);
    }

    @Override
    protected void showDialogErrorDevices(){
        //Mostramos el dialog de que ha pasado algo con los dispositivos
        DialogErrorDispositivoIngame dialogErrorIngame = new DialogErrorDispositivoIngame(this);
        // Continuing rebuilds the in-game device views, then uses mode 5 when the Chromecast
        // player is connected and mode 2 otherwise.
        dialogErrorIngame.setOnDialogErrorDispositivoIngameListener(new DialogErrorDispositivoIngame.OnDialogErrorDispositivoIngameListener() {
            @Override
            public void onContinuarClase() {
                configurarVistasIngameDispositivos();

                if(ManagerChromecastPlayer.getInstance().isConnected()){
                    setMode(5);
                }else{
                    setMode(2);
                }
            }

            @Override
            public void onReconectarDispositivo() {
                //Mostramos la actividad para encontrar los dispositivos
                Intent intentDispositivos = new Intent(ClaseVideoActivity.this, BuscarDispositivosActivity.class);
                startActivity(intentDispositivos);
            }
        });
        dialogErrorIngame.show();
    }
}
