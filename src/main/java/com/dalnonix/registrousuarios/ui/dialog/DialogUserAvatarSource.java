/*
 * Titleless picker that lets the user take an avatar from the camera or the album, reporting the
 * choice through OnDialogUserAvatarSourceListener and then closing. The camera button is shown
 * only when the device reports a camera, and the window width is fitted to the screen on each
 * start.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalnonix.registrousuarios.R;

public class DialogUserAvatarSource extends Dialog {
    public interface OnDialogUserAvatarSourceListener {
        void onFromCamera();

        void onFromAlbum();
    }

    private OnDialogUserAvatarSourceListener onDialogUserAvatarSourceListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_user_avatar_source);
        // Si el dispositivo tiene camara utilizamos normal sino ocultamos el boton
        final PackageManager packageManager = getContext().getPackageManager();
        // FEATURE_CAMERA_ANY counts any camera, front or back. When it is absent the button is
        // hidden and gets no click listener, so onFromCamera can never fire.
        if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            this.findViewById(R.id.botonCamera).setVisibility(View.VISIBLE);
            this.findViewById(R.id.botonCamera).setOnClickListener(view -> {
                if (onDialogUserAvatarSourceListener != null) {
                    onDialogUserAvatarSourceListener.onFromCamera();
                }
                this.dismiss();
            });
        } else {
            this.findViewById(R.id.botonCamera).setVisibility(View.GONE);
        }

        // Offered on every device; the callback runs before dismiss, and with no listener the
        // button only closes the dialog.
        this.findViewById(R.id.botonAlbum).setOnClickListener(view -> {
            if (onDialogUserAvatarSourceListener != null) {
                onDialogUserAvatarSourceListener.onFromAlbum();
            }
            this.dismiss();
        });
        // Closes without calling either listener method.
        this.findViewById(R.id.botonCancelar).setOnClickListener(view -> {
            this.dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shorter side is used so the width stays the same in landscape. For example, 2340 by
        // 1080 still sizes from 1080, and a factor of 0.8 gives 864 pixels.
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

    public DialogUserAvatarSource(@NonNull Context context) {
        super(context);
    }

    public void setOnDialogUserAvatarSourceListener(OnDialogUserAvatarSourceListener onDialogUserAvatarSourceListener) {
        this.onDialogUserAvatarSourceListener = onDialogUserAvatarSourceListener;
    }
}
