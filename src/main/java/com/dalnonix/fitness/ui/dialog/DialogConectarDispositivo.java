/*
 * Shows a dialog with no title and two buttons, one to start the class and one to connect a
 * device. Each button forwards to the matching listener method if a listener is set, then
 * dismisses. The window width is recomputed on every onStart from the dimen factor and the smaller
 * screen dimension, and the height wraps the content. The listener can be attached after
 * construction, since it is only read when a button is clicked.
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

public class DialogConectarDispositivo extends Dialog {

    public interface OnDialogConectarDispositivoListener {
        void onEmpezarClase();
        void onConectarDispositivo();
    }

    private OnDialogConectarDispositivoListener onDialogConectarDispositivoListener;

    public DialogConectarDispositivo(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_conectar_dispositivo);

        findViewById(R.id.botonEmpezarClase).setOnClickListener( v -> {
            // A missing listener only skips the callback; the dismiss below still runs.
            if (onDialogConectarDispositivoListener != null) {
                onDialogConectarDispositivoListener.onEmpezarClase();
            }
            dismiss();
        });

        findViewById(R.id.botonConectarDispositivo).setOnClickListener(v -> {
            // The same null check applies here, so connecting can be offered without a listener,
            // with the click simply closing the dialog.
            if (onDialogConectarDispositivoListener != null) {
                onDialogConectarDispositivoListener.onConectarDispositivo();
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
            // In landscape, 2340x1080 pixels picks 1080 as the base, so a factor of 0.9 gives the
            // same 972 px as in portrait.
            int dialogW = (int) ((deviceW > deviceH ? deviceH : deviceW) * percentW);
            getWindow().setLayout(dialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDialogConectarDispositivoListener(OnDialogConectarDispositivoListener onDialogConectarDispositivoListener) {
        this.onDialogConectarDispositivoListener = onDialogConectarDispositivoListener;
    }
}
