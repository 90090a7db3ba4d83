/*
 * Edits the user's UPF as a whole number. The field is prefilled with the value from setUpf, and
 * confirm parses it and passes it to a listener. Empty or non-numeric input shows an error toast
 * and keeps the dialog open. Cancel reports the original value back, so the listener is called on
 * either button.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.views.EditTextDalnonix;

/**
 * Dialog para editar el valor UPF del usuario
 */
public class DialogUserUpf extends Dialog {

	private int upf;

	public void setUpf(int upf) {
		this.upf = upf;
	}

	private EditTextDalnonix txtUFP;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_user_upf);

		txtUFP = (EditTextDalnonix) findViewById(R.id.txtUFP);
		// Shows "0" if setUpf was never called, since the field defaults to 0.
		txtUFP.setText(String.valueOf(upf));

		findViewById(R.id.botonCancelar).setOnClickListener(v -> {
			// Reports the value given through setUpf, not the edited text.
			if (onDialogUserUpfListener != null) onDialogUserUpfListener.onUPFSelected(upf);
			dismiss();
		});

		findViewById(R.id.botonConfirmar).setOnClickListener(v -> {

            String ufp = txtUFP.getText().toString();

            if(!TextUtils.isEmpty(ufp)) {
                try {
                    // Integer.parseInt accepts a leading sign, so "-3" passes. "12a" or a value
                    // beyond int range throws and gets the same toast as an empty field.
                    int iUfp = Integer.parseInt(ufp);
                    if (onDialogUserUpfListener != null) onDialogUserUpfListener.onUPFSelected(iUfp);
                    // The dialog closes only after a successful parse.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), R.string.perfil_usuario_upf_error, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getContext(), R.string.perfil_usuario_upf_error, Toast.LENGTH_SHORT).show();
            }
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		if(getWindow() != null){
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			TypedValue outValue = new TypedValue();
			getContext().getResources().getValue(com.dalnonix.fitness.R.dimen.dialog_width_factor, outValue, true);
			float widthFactor = outValue.getFloat();
			int width = dm.widthPixels>dm.heightPixels? (int) (dm.heightPixels * widthFactor): (int) (dm.widthPixels * widthFactor);
			getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	public DialogUserUpf(Context context) {
		super(context);
	}

	/**
	 * Declaracion del evento
	 */
	public interface OnDialogUserUpfListener {
		/**
		 * Receives the parsed value on confirm, or the original value on cancel.
		 */
		void onUPFSelected(int upf);
	}

	private OnDialogUserUpfListener onDialogUserUpfListener;

	/**
	 * Set del evento
	 */
	public void setOnDialogUserUpfListener(OnDialogUserUpfListener onDialogUserUpfListener){
		this.onDialogUserUpfListener = onDialogUserUpfListener;
	}
}
