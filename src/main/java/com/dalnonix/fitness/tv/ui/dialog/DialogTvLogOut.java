/*
 * Shows a guided step that confirms logout, with continue as id 0 and cancel as id 1. The two ids
 * are handled differently: continue only notifies the listener and leaves the step open, while
 * cancel only sends back to the host activity and never reaches the listener.
 */
package com.dalnonix.fitness.tv.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist.Guidance;
import androidx.leanback.widget.GuidedAction;

import com.dalnonix.fitness.R;

import java.util.List;

public class DialogTvLogOut extends GuidedStepSupportFragment {

    private OnDialogLogOutListener onDialogLogOutListener;

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getContext())
                .id(0)
                .title(R.string.logout_confirmation_dialog_continue_button)
                .build());
        actions.add(new GuidedAction.Builder(getContext())
                .id(1)
                .title(R.string.logout_confirmation_dialog_cancel_button)
                .build());
    }

    @NonNull
    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new Guidance(getString(R.string.logout_confirmation_dialog_title), getString(R.string.logout_confirmation_dialog_message), "", null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == 0) {
            // With no listener set, confirming does nothing visible and the step stays shown.
            if (onDialogLogOutListener != null) {
                onDialogLogOutListener.onConfirmLogout();
            }
        } else if (action.getId() == 1) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns confirm into a no-op.
     */
    public void setOnDialogLogOutListener(OnDialogLogOutListener onDialogLogOutListener) {
        this.onDialogLogOutListener = onDialogLogOutListener;
    }

    /**
     * It has one callback only, since cancel is handled inside the step.
     */
    public interface OnDialogLogOutListener {
        void onConfirmLogout();
    }
}
