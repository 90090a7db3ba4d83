/*
 * Shows a guided step that asks whether to end the current class (id 0) or stay (id 1), and
 * reports the answer to the listener given through setOnDialogLogOutListener. After either
 * callback it lays AppTheme over the host activity's theme and hides frameLayoutClass, the same
 * teardown the device-error step uses. Nothing here calls back or removes the step from the
 * fragment manager.
 */
package com.dalnonix.fitness.tv.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.GuidedAction;

import com.dalnonix.fitness.R;

import java.util.List;

public class DialogTvLeaveClass extends GuidedStepSupportFragment {

    private OnDialogLeaveClass onDialogLeaveClass;

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getContext())
                .id(0)
                .title(R.string.clase_ingame_salir_end)
                .build());
        actions.add(new GuidedAction.Builder(getContext())
                .id(1)
                .title(R.string.clase_ingame_salir_cancel)
                .build());
    }

    @NonNull
    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new Guidance(getString(R.string.clase_ingame_salir_title), getString(R.string.clase_ingame_salir_descripcion), "", null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // An id other than 0 or 1 skips both callbacks but still runs the teardown below.
        if (action.getId() == 0) {
            if (onDialogLeaveClass != null) {
                onDialogLeaveClass.onConfirmLeaveClass();
            }
        } else if (action.getId() == 1) {
            if (onDialogLeaveClass != null) {
                onDialogLeaveClass.onCancel();
            }
        }

        if (getActivity() != null) {
            getActivity().getTheme().applyStyle(R.style.AppTheme, true);
            // The host layout must contain frameLayoutClass, or findViewById returns null and this
            // call throws.
            getActivity().findViewById(R.id.frameLayoutClass).setVisibility(View.INVISIBLE);
        }
    }

    public void setOnDialogLogOutListener(OnDialogLeaveClass onDialogLeaveClass) {
        this.onDialogLeaveClass = onDialogLeaveClass;
    }

    public interface OnDialogLeaveClass {
        void onConfirmLeaveClass();

        void onCancel();
    }
}
