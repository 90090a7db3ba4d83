/*
 * Titleless two-button dialog: the cancel button reports onBackToEdit and closes, while the
 * confirm button only closes. Its width is set from the screen size on each start.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalnonix.registrousuarios.R;

public class DialogCancelUpdateProfile extends Dialog {
    public interface OnDialogCancelEditListener {
        void onBackToEdit();
    }

    private OnDialogCancelEditListener onDialogCancelEditListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_cancel_edit);

        // The listener is notified before dismiss; with no listener the button just closes the
        // dialog.
        this.findViewById(R.id.botonCancelar).setOnClickListener(view -> {
            if (onDialogCancelEditListener != null) {
                onDialogCancelEditListener.onBackToEdit();
            }
            this.dismiss();
        });
        // Closes without any callback, so the host gets no event for this choice.
        this.findViewById(R.id.botonConfirmar).setOnClickListener(view -> {
            this.dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the shorter screen side times the dialog_width_factor resource. For example,
        // 1080 by 2340 pixels with a factor of 0.9 gives (int)(1080 * 0.9) = 972, and the height
        // wraps the content.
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

    public DialogCancelUpdateProfile(@NonNull Context context) {
        super(context);
    }

    public void setOnDialogCancelEditListener(OnDialogCancelEditListener onDialogCancelEditListener) {
        this.onDialogCancelEditListener = onDialogCancelEditListener;
    }
}
