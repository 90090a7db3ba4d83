/*
 * Shows a dialog with no title and two buttons. Each button reports its choice to an optional
 * listener and then closes the dialog. onCreate builds the content once and wires the buttons.
 * onStart sizes the window each time the dialog is shown, using the shorter screen side times a
 * float dimen resource. The listener is read only when a button is clicked, so it can be set or
 * replaced at any time before then.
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

public class DialogAvisoSinWifi extends Dialog {

    public interface OnDialogAvisoSinWifi {
        void onEmpezarClase();
        void onAjustesWifi();
    }

    private OnDialogAvisoSinWifi onDialogAvisoSinWifi;

    public DialogAvisoSinWifi(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_aviso_sin_wifi);

        findViewById(R.id.botonEmpezarClase).setOnClickListener(view -> {
            // With no listener set, the button still closes the dialog.
            if (onDialogAvisoSinWifi != null) {
                onDialogAvisoSinWifi.onEmpezarClase();
            }
            dismiss();
        });

        findViewById(R.id.botonAjustesWifi).setOnClickListener(v -> {
            if (onDialogAvisoSinWifi != null) {
                onDialogAvisoSinWifi.onAjustesWifi();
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
            // Using the shorter side keeps the width the same in both orientations. For example,
            // 1080x2340 pixels with a factor of 0.9 gives 972 px, and the cast drops any fraction.
            int dialogW = (int) ((deviceW > deviceH ? deviceH : deviceW) * percentW);
            getWindow().setLayout(dialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDialogAvisoSinWifi(OnDialogAvisoSinWifi onDialogAvisoSinWifi) {
        this.onDialogAvisoSinWifi = onDialogAvisoSinWifi;
    }
}
