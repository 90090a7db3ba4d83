/*
 * Adds TV dialogs to the shared test-video activity, shown as leanback guided-step fragments
 * inside the frameLayoutClass overlay. A leave request gets a confirmation only while a test
 * session exists and the end view is not visible. Cancel logs analytics, clears the system bar and
 * calls setMode(2); confirm logs analytics, stops the test session and calls setMode(7). A device
 * error lets the user continue or open the pairing activity.
 */
package com.dalnonix.fitness.tv.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.leanback.app.GuidedStepSupportFragment;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core_ui.activity.AbstractTestVideoActivity;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvErrorDeviceIngame;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLeaveClass;

public class TestVideoTvActivity extends AbstractTestVideoActivity {
    @Override
    protected void showDetailActivity() {
    }

    @Override
    protected boolean onSalirClase() {
        // The checks short-circuit in order: session manager, then the end view for null, then its
        // visibility. Any failed check returns true without a dialog.
        if (testViewModel.getManagerSessionTest() != null && testFinView != null && testFinView.getVisibility() != View.VISIBLE) {
            // The style is applied with force set, overriding theme attributes, before the
            // guided-step fragment is created.
            getTheme().applyStyle(androidx.leanback.R.style.Theme_Leanback_GuidedStep, true);
            DialogTvLeaveClass dialogTvLeaveClass = new DialogTvLeaveClass();
            dialogTvLeaveClass.setOnDialogLogOutListener(new DialogTvLeaveClass.OnDialogLeaveClass() {
                @Override
                public void onCancel() {
                    AnaltyticsManagerFitness.inGameAlertFinishButton(TestVideoTvActivity.this, false, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(TestVideoTvActivity.this).getConnectedDevices());
                    clearSystemBar();
                    setMode(2);
                }

                @Override
                public void onConfirmLeaveClass() {
                    AnaltyticsManagerFitness.inGameAlertFinishButton(TestVideoTvActivity.this, true, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(TestVideoTvActivity.this).getConnectedDevices());
                    // The session stops only on confirmation; a cancel leaves it running.
                    testViewModel.getManagerSessionTest().stopSession();
                    setMode(7);

                }
            });
            setMode(1);
            findViewById(R.id.frameLayoutClass).setVisibility(View.VISIBLE);
            GuidedStepSupportFragment.add(getSupportFragmentManager(), dialogTvLeaveClass, R.id.frameLayoutClass);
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
                // pairing and changes no mode here.
                configurarVistasIngameDispositivos();
                setMode(2);
            }

            @Override
            public void onReconnectDevice() {
                Intent intent = new Intent(TestVideoTvActivity.this, PairingTvActivity.class);
                startActivity(intent);
            }
        });


        setMode(1);
        findViewById(R.id.frameLayoutClass).setVisibility(View.VISIBLE);
        GuidedStepSupportFragment.add(getSupportFragmentManager(), dialogTvErrorDeviceIngame, R.id.frameLayoutClass);
    }
}
