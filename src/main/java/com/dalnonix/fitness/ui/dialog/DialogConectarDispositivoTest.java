/*
 * Shows a dialog with no title that offers to connect a device, to close, and, only when beta
 * features are enabled, to start a test. The beta check runs once in onCreate and decides whether
 * the test button is visible and wired. Each action button calls the optional listener and
 * dismisses; the cancel button only dismisses. onStart recomputes the window width from the
 * shorter screen side and a float dimen factor on each show.
 */
package com.dalnonix.fitness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;

public class DialogConectarDispositivoTest extends Dialog {

    public interface OnDialogConectarDispositivoTestListener {
        void onEmpezarTest();
        void onConectarDispositivo();
    }

    private OnDialogConectarDispositivoTestListener onDialogConectarDispositivoTestListener;

    public DialogConectarDispositivoTest(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, since Android refuses feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_conectar_dispositivo_test);

        // The flag is read only at creation, so a later change is not reflected until a new dialog
        // instance is created.
        if (DalnonixUtilFitness.isBetaFeaturesEnable(getContext())) {
            findViewById(R.id.botonEmpezarTest).setVisibility(View.VISIBLE);
            findViewById(R.id.botonEmpezarTest).setOnClickListener( v -> {
                if (onDialogConectarDispositivoTestListener != null) {
                    onDialogConectarDispositivoTestListener.onEmpezarTest();
                }
                dismiss();
            });

        } else {
            // When hidden, the test button gets no click listener, so onEmpezarTest cannot be
            // reached.
            findViewById(R.id.botonEmpezarTest).setVisibility(View.GONE);
        }



        // This button is wired in both branches of the beta check.
        findViewById(R.id.botonConectarDispositivoTest).setOnClickListener(v -> {
            if (onDialogConectarDispositivoTestListener != null) {
                onDialogConectarDispositivoTestListener.onConectarDispositivo();
            }
            dismiss();
        });

        // Cancel closes the dialog without calling any listener method.
        findViewById( R.id.botonCancelarTest).setOnClickListener( v -> dismiss());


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
            // For example, 720x1280 pixels with a factor of 0.9 gives 648 px, with the fraction
            // truncated by the cast.
            int dialogW = (int) ((deviceW > deviceH ? deviceH : deviceW) * percentW);
            getWindow().setLayout(dialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDialogConectarDispositivoTestListener(OnDialogConectarDispositivoTestListener onDialogConectarDispositivoTestListener) {
        this.onDialogConectarDispositivoTestListener = onDialogConectarDispositivoTestListener;
    }
}
