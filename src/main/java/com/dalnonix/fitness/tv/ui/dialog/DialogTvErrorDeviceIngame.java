/*
 * Shows a guided step when the device fails during a class, offering to continue without it (id 0)
 * or to reconnect (id 1). The chosen id goes to the listener set through
 * setOnDialogLogOutListener. Then AppTheme is laid over the host activity's theme and that
 * activity's frameLayoutClass view is hidden. Nothing here calls back or removes the step from the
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

public class DialogTvErrorDeviceIngame extends GuidedStepSupportFragment {

    private OnDialogErrorDeviceIngame onDialogErrorDeviceIngame;

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getContext())
                .id(0)
                .title(R.string.clase_ingame_error_dispositivo_boton_continuar)
                .build());
        actions.add(new GuidedAction.Builder(getContext())
                .id(1)
                .title(R.string.clase_ingame_error_dispositivo_reconectar)
                .build());
    }

    @NonNull
    @Override
    public Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new Guidance(getString(R.string.clase_ingame_error_dispositivo_title), getString(R.string.clase_ingame_error_dispositivo_texto), "", null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == 0) {
            if (onDialogErrorDeviceIngame != null) {
                onDialogErrorDeviceIngame.onContinueClass();
            }
        } else if (action.getId() == 1) {
            if (onDialogErrorDeviceIngame != null) {
                onDialogErrorDeviceIngame.onReconnectDevice();
            }
        }

        if (getActivity() != null) {
            // Passing true as force lets AppTheme attributes replace those already in the activity
            // theme.
            getActivity().getTheme().applyStyle(R.style.AppTheme, true);
            // The host layout must contain frameLayoutClass; otherwise findViewById gives null and
            // setVisibility throws NullPointerException.
            getActivity().findViewById(R.id.frameLayoutClass).setVisibility(View.INVISIBLE);
        }
    }

    public void setOnDialogLogOutListener(OnDialogErrorDeviceIngame onDialogErrorDeviceIngame) {
        this.onDialogErrorDeviceIngame = onDialogErrorDeviceIngame;
    }

    public interface OnDialogErrorDeviceIngame {
        void onContinueClass();

        void onReconnectDevice();
    }
}
