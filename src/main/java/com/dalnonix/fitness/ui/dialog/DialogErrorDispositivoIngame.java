/*
 * Shows a dialog with no title during a class after a device problem, offering to continue the
 * class or to reconnect the device. Both buttons forward to the optional listener, if one is set,
 * and then dismiss. onCreate inflates the layout and attaches the click handlers once. onStart
 * sizes the window on every show: the width is the shorter screen side times the float dimen
 * factor, and the height wraps the content.
 */
package com.dalnonix.fitness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dalnonix.fitness.R;

public class DialogErrorDispositivoIngame extends Dialog {

    public interface OnDialogErrorDispositivoIngameListener {
        void onContinuarClase();
        void onReconectarDispositivo();
    }

    private OnDialogErrorDispositivoIngameListener onDialogErrorDispositivoIngameListener;

    public DialogErrorDispositivoIngame(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title has to happen before setContentView, since Android does not accept
        // feature requests after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error_dispositivo_ingame);

        findViewById(R.id.botonContinuarClase).setOnClickListener(view -> {
            // Without a listener, continuing just closes the dialog, and the class is not told
            // anything.
            if (onDialogErrorDispositivoIngameListener != null) {
                onDialogErrorDispositivoIngameListener.onContinuarClase();
            }
            dismiss();
        });

        findViewById(R.id.botonReconectarDispositivo).setOnClickListener(view -> {
            // Reconnecting is only requested through the listener; the dialog itself never touches
            // the device.
            if (onDialogErrorDispositivoIngameListener != null) {
                onDialogErrorDispositivoIngameListener.onReconectarDispositivo();
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getWindow() != null) {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            TypedValue typedValue = new TypedValue();
            getContext().getResources().getValue(R.dimen.dialog_width_factor, typedValue, true);
            float percentW = typedValue.getFloat();
            int deviceW = displayMetrics.widthPixels;
            int deviceH = displayMetrics.heightPixels;
            // For example, 1440x3040 pixels with a factor of 0.9 gives 1296 px, and the cast
            // truncates any fractional part.
            int dialogW = (int) ((deviceW > deviceH ? deviceH : deviceW) * percentW);
            getWindow().setLayout(dialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDialogErrorDispositivoIngameListener(OnDialogErrorDispositivoIngameListener onDialogErrorDispositivoIngameListener) {
        this.onDialogErrorDispositivoIngameListener = onDialogErrorDispositivoIngameListener;
    }
}
