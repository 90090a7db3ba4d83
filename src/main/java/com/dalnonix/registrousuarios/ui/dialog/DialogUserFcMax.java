package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.views.EditTextDalnonix;

/**
 * Dialog for editing a maximum heart rate as a whole number. The field is filled from the value
 * given to setFcmax when the dialog is first created. Confirm parses the text and reports it,
 * while cancel reports the stored value, so every closing path that uses a button delivers one
 * number to the listener.
 */
public class DialogUserFcMax extends Dialog {
    /**
     * Defaults to 0, which the field then shows as "0" when setFcmax was not called before the
     * first show.
     */
    private int fcmax;
    private EditTextDalnonix txtFcMax;

    public interface OnDialogUserUFCMaxListener {
        void onFCMaxSelected(int fcmax);
    }

    private OnDialogUserUFCMaxListener onDialogUserUFCMaxListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_user_fcmax);
        txtFcMax = this.findViewById(R.id.txtFcMax);
        // onCreate runs once per dialog instance, so a later setFcmax does not refresh the text
        // shown here.
        txtFcMax.setText(String.valueOf(fcmax));
        // Cancel reports fcmax as read at click time, not the typed text, so the listener still
        // receives a value on cancel.
        this.findViewById(R.id.botonCancelar).setOnClickListener(view -> {
            if (onDialogUserUFCMaxListener != null) {
                onDialogUserUFCMaxListener.onFCMaxSelected(fcmax);
            }
            this.dismiss();
        });
        this.findViewById(R.id.botonConfirmar).setOnClickListener(view -> {
            String fcMaxString = txtFcMax.getText().toString();
            // An empty field shows the error toast and keeps the dialog open.
            if (!TextUtils.isEmpty(fcMaxString)) {
                try {
                    // Any text parseInt accepts is forwarded unchanged, e.g. "185" gives 185. Text
                    // like "abc" or "99999999999", which overflows int, throws instead and reaches
                    // the toast below with the dialog still open.
                    int fcmaxInt = Integer.parseInt(fcMaxString);

                    if (onDialogUserUFCMaxListener != null) {
                        onDialogUserUFCMaxListener.onFCMaxSelected(fcmaxInt);
                    }
                    this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), R.string.perfil_usuario_fcmax_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.perfil_usuario_fcmax_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();

            TypedValue value = new TypedValue();
            getContext().getResources().getValue(com.dalnonix.fitness.R.dimen.dialog_width_factor, value, true);
            float sizeDialogWidth = value.getFloat();
            int deviceWidth = displayMetrics.widthPixels;
            int deviceHeight = displayMetrics.heightPixels;
            int dialogWidth = (int) (((deviceWidth > deviceHeight) ? deviceHeight : deviceWidth) * sizeDialogWidth);
            getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public DialogUserFcMax(@NonNull Context context) {
        super(context);
    }

    /**
     * Also changes what cancel reports, even after the dialog has been created.
     */
    public void setFcmax(int fcmax) {
        this.fcmax = fcmax;
    }

    public void setOnDialogUserUFCMaxListener(OnDialogUserUFCMaxListener onDialogUserUFCMaxListener) {
        this.onDialogUserUFCMaxListener = onDialogUserUFCMaxListener;
    }
}
