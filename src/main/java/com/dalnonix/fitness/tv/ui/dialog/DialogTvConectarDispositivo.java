/*
 * Shows a two-choice guided step that asks whether to start a class without a device (id 0) or go
 * search for one (id 1), and reports the choice through a listener. onGuidedActionClicked maps
 * each id to one of the listener's two callbacks, then closes the step through the host activity's
 * back handling. A listener must be set before the click to hear it; without one, the step still
 * closes.
 */
package com.dalnonix.fitness.tv.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.GuidedAction;

import com.dalnonix.fitness.R;

import java.util.List;

public class DialogTvConectarDispositivo extends GuidedStepSupportFragment {

    private OnDialogConectarDispositivoListener onDialogConectarDispositivoListener;

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getContext())
                .id(0)
                .title(R.string.clase_dialog_conectar_empezar_sin_dispositivo)
                .build());
        actions.add(new GuidedAction.Builder(getContext())
                .id(1)
                .title(R.string.clase_dialog_conectar_ir_busqueda)
                .build());
    }

    @NonNull
    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        // The header holds the title and question strings, with no icon.
        return new Guidance(getString(R.string.clase_dialog_conectar_title), getString(R.string.clase_dialog_conectar_pregunta), "", null);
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
        // This runs for every action id, after any callback, so any click dismisses the step.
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
