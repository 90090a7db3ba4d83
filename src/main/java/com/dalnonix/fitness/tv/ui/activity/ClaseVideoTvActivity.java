/*
 * Gives the shared class-video activity its TV dialogs, which appear as leanback guided-step
 * fragments inside the frameLayoutClass overlay. A leave request asks for confirmation only while
 * a class session exists and the end view is not showing. Cancelling logs analytics, clears the
 * system bar and calls setMode(2); confirming logs analytics, stops the session and calls
 * setMode(7). A device error lets the user continue the class or open the pairing activity.
 */
package com.dalnonix.fitness.tv.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.leanback.app.GuidedStepSupportFragment;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core_ui.activity.AbstractClaseVideoActivity;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvErrorDeviceIngame;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLeaveClass;

public class ClaseVideoTvActivity extends AbstractClaseVideoActivity {


    @Override
    protected void showDetailActivity() {

    }

    @Override
    protected boolean onSalirClase() {
        // The dialog needs all three conditions; otherwise true comes back at once, for example
        // when the session manager is null or the end view is already visible.
        if (claseViewModel.getManagerSessionClass() != null && claseFinView != null && claseFinView.getVisibility() != View.VISIBLE) {
            // Forces the guided-step style over the current theme before the fragment is built, so
            // the dialog picks up its leanback attributes.
            getTheme().applyStyle(androidx.leanback.R.style.Theme_Leanback_GuidedStep, true);
            DialogTvLeaveClass dialogTvLeaveClass = new DialogTvLeaveClass();
            dialogTvLeaveClass.setOnDialogLogOutListener(new DialogTvLeaveClass.OnDialogLeaveClass() {
                @Override
                public void onCancel() {
                    AnaltyticsManagerFitness.inGameAlertFinishButton(ClaseVideoTvActivity.this, false, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(ClaseVideoTvActivity.this).getConnectedDevices());
                    clearSystemBar();
                    setMode(2);
                }

                @Override
                public void onConfirmLeaveClass() {
                    AnaltyticsManagerFitness.inGameAlertFinishButton(ClaseVideoTvActivity.this, true, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(ClaseVideoTvActivity.this).getConnectedDevices());
                    claseViewModel.getManagerSessionClass().stopSession();
                    setMode(7);

                }
            });
            setMode(1);
            // The overlay container is made visible before the fragment is added into it.
            findViewById(R.id.frameLayoutClass).setVisibility(View.VISIBLE);
            GuidedStepSupportFragment.add(getSupportFragmentManager(), dialogTvLeaveClass, R.id.frameLayoutClass);
            // Returns false once the dialog is on screen; the result then comes only through the
            // two listener methods.
            return false;
        }

        return true;
    }

    @Override
    protected void showDialogErrorDevices() {
        getTheme().applyStyle(androidx.leanback.R.style.Theme_Leanback_GuidedStep, true);
        DialogTvErrorDeviceIngame dialogTvErrorDeviceIngame = new DialogTvErrorDeviceIngame();
        dialogTvErrorDeviceIngame.setOnDialogLogOutListener(new DialogTvErrorDeviceIngame.OnDialogErrorDeviceIngame() {
            @Override
            public void onContinueClass() {
                // Continue rebuilds the in-game device views before setMode(2); reconnect opens
                // pairing and leaves the mode unchanged here.
                configurarVistasIngameDispositivos();
                setMode(2);
            }

            @Override
            public void onReconnectDevice() {
                Intent intent = new Intent(ClaseVideoTvActivity.this, PairingTvActivity.class);
                startActivity(intent);
            }
        });

        setMode(1);
        findViewById(R.id.frameLayoutClass).setVisibility(View.VISIBLE);

        GuidedStepSupportFragment.add(getSupportFragmentManager(), dialogTvErrorDeviceIngame, R.id.frameLayoutClass);
    }
}
