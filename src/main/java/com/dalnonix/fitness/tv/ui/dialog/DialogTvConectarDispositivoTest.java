/*
 * Shows a guided step with up to three device choices: a view option that appears only when the
 * beta-features flag is on, then connect and cancel. Clicks are routed by action id to the same
 * two callback names as the plain connect dialog, and every click then sends back to the host
 * activity to close the step. Its listener interface is its own nested type, so a listener written
 * for the other dialog does not fit here.
 */
package com.dalnonix.fitness.tv.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.GuidedAction;

import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;

import java.util.List;

public class DialogTvConectarDispositivoTest extends GuidedStepSupportFragment {

    private OnDialogConectarDispositivoListener onDialogConectarDispositivoListener;

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {

        // With the flag off, id 0 is never added, so only ids 1 and 2 are shown and onEmpezarClase
        // cannot be reached from this step.
        if (DalnonixUtilFitness.isBetaFeaturesEnable(getContext())) {
            actions.add(new GuidedAction.Builder(getContext())
                    .id(0)
                    .title(R.string.test_dialog_dispositivo_boton_ver)
                    .build());
        }

        actions.add(new GuidedAction.Builder(getContext())
                .id(1)
                .title(R.string.test_dialog_dispositivo_boton_conectar)
                .build());

        actions.add(new GuidedAction.Builder(getContext())
                .id(2)
                .title(R.string.test_dialog_dispositivo_boton_cancelar)
                .build());
    }

    @NonNull
    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new Guidance(getString(R.string.test_dialog_dispositivo_title), getString(R.string.test_dialog_dispositivo_texto), "", null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == 0) {
            if (onDialogConectarDispositivoListener != null) {
                onDialogConectarDispositivoListener.onEmpezarClase();
            }
        } else if (action.getId() == 1) {
            if (onDialogConectarDispositivoListener != null) {
                onDialogConectarDispositivoListener.onConectarDispositivo();
            }
        }
        // Id 2 (cancel) matches neither branch above and only reaches this close.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void setOnDialogConectarDispositivoListener(OnDialogConectarDispositivoListener onDialogConectarDispositivoListener) {
        this.onDialogConectarDispositivoListener = onDialogConectarDispositivoListener;
    }

    public interface OnDialogConectarDispositivoListener {
        void onEmpezarClase();

        void onConectarDispositivo();
    }

}
