/*
 * Supplies the test-specific behaviour required by AbstractTestVideoActivity: confirming an exit
 * during a test session, opening the result screen, and handling lost sensor devices. Each method
 * relies on the base class's testViewModel, its views and its setMode states.
 */
package com.dalnonix.fitness.ui.activity.test;

import android.content.Intent;
import android.view.View;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core_ui.activity.AbstractTestVideoActivity;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.ui.activity.BuscarDispositivosActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadDetalleTestActivity;
import com.dalnonix.fitness.ui.dialog.DialogErrorDispositivoIngame;
import com.dalnonix.views.dialog.DialogDalnonix;

public class TestVideoActivity extends AbstractTestVideoActivity {

    @Override
    protected boolean onSalirClase() {

        // The confirmation dialog only appears while a test session exists and the end-of-test
        // view is not yet visible. In that case the method returns false. When no session exists,
        // or the end view is already shown, it returns true without asking.
        if(testViewModel.getManagerSessionTest() != null && testFinView != null && testFinView.getVisibility() != View.VISIBLE) {

            DialogDalnonix dialogDalnonix = new DialogDalnonix( TestVideoActivity.this );
            dialogDalnonix.setTitulo( getString(R.string.clase_ingame_salir_title) );
            dialogDalnonix.setTexto( getString(R.string.clase_ingame_salir_descripcion) );
            dialogDalnonix.setTextoAceptar( getString(R.string.clase_ingame_salir_end) );
            // The cancel label is passed wrapped in underline tags around the localized text.
            dialogDalnonix.setTextoCancelar( "<u>" + getString(R.string.clase_ingame_salir_cancel) + "</u>" );

            dialogDalnonix.setOnClickListenerAceptar(v -> {

                // Both buttons log the same analytics event. A flag records whether the user chose
                // to finish (true) or stay (false), together with the class and the currently
                // connected devices.
                AnaltyticsManagerFitness.inGameAlertFinishButton(TestVideoActivity.this, true, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(TestVideoActivity.this).getConnectedDevices());

                // The session is stopped before switching to state 7, so the state change happens
                // with the session already ended.
                testViewModel.getManagerSessionTest().stopSession();

                setMode( 7 );
            });

            dialogDalnonix.setOnClickListenerCancelar(v -> {

                AnaltyticsManagerFitness.inGameAlertFinishButton(TestVideoActivity.this, false, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(TestVideoActivity.this).getConnectedDevices());

                // Staying in the test only restores the system-bar handling through
                // clearSystemBar. The session is left untouched.
                clearSystemBar();
            });

            dialogDalnonix.show();

            return false;
        }

        return true;
    }

    @Override
    protected void showDetailActivity() {

        Intent intent = new Intent(this, MiActividadDetalleTestActivity.class);
        // The test summary is built by the view model at the moment of the call and passed under
        // the key "extra_actividad_resumen".
        intent.putExtra("extra_actividad_resumen", testViewModel.getActividadTest( TestVideoActivity.this ));
        startActivity(intent);
    }

    @Override
    protected void showDialogErrorDevices() {

        DialogErrorDispositivoIngame dialogErrorDispositivoIngame = new DialogErrorDispositivoIngame(TestVideoActivity.this);

        dialogErrorDispositivoIngame.setOnDialogErrorDispositivoIngameListener(new DialogErrorDispositivoIngame.OnDialogErrorDispositivoIngameListener() {
            @Override
            public void onContinuarClase() {

                // Continuing without the lost device reconfigures the device views first. It then
                // resumes in state 5 when a Chromecast session is connected, or in state 2
                // otherwise.
                configurarVistasIngameDispositivos();

                if (ManagerChromecastPlayer.getInstance().isConnected()) {
                    setMode( 5 );
                } else {
                    setMode( 2 );
                }
            }
            @Override
            public void onReconectarDispositivo() {

                //redirigirA BuscarDispositivosActivity
                Intent intent = new Intent(TestVideoActivity.this, BuscarDispositivosActivity.class);
                // The device search screen opens on top of this one without finishing it, so the
                // test can be resumed on return.
                TestVideoActivity.this.startActivity(intent);
            }
        });

        dialogErrorDispositivoIngame.show();
    }
}
