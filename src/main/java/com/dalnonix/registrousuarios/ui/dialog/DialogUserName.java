/*
 * Edits a user's first name, surname, or both, validates the typed text and hands it to a
 * listener. Callers set the values and the show flags through the setters before the dialog is
 * created, because onCreate reads them once to choose which field is visible and to fill both
 * fields. Cancel reports the original values unchanged, and confirm reports the new ones only when
 * both pass validation.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.RegisterUtils;
import com.dalnonix.views.EditTextDalnonix;
import com.dalnonix.views.TextViewDalnonix;

/**
 * Dialog para editar el nombre y los apellidos del usuario
 */
public class DialogUserName extends Dialog {
	private String name, surname;
	/**
	 * nameShow wins when both flags are true; with both false, both fields stay visible and the
	 * layout's own title is kept.
	 */
	private Boolean nameShow = false, surnameShow = false;
	private EditTextDalnonix txtNameEdit, txtSurnameEdit;
	private TextViewDalnonix txtTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_user_name);

		txtNameEdit = (EditTextDalnonix) findViewById(R.id.txtNameEdit);
		txtSurnameEdit = (EditTextDalnonix) findViewById(R.id.txtSurnameEdit);
		txtTitle = (TextViewDalnonix) findViewById(R.id.title_dialog);

		if(nameShow){
			txtSurnameEdit.setVisibility(View.GONE);

			txtTitle.setText(txtTitle.getContext().getResources().getString(R.string.perfil_usuario_name_title));
		}else{
			if(surnameShow){
				txtNameEdit.setVisibility(View.GONE);

				txtTitle.setText(txtTitle.getContext().getResources().getString(R.string.perfil_usuario_surname_title));
			}
		}


		// Both fields are filled even when one is hidden, so the hidden one carries its original
		// value into the confirm checks.
		txtNameEdit.setText(name);
		txtSurnameEdit.setText(surname);
		findViewById(R.id.botonCancelar).setOnClickListener(v -> {
			// Cancel still calls the listener, with the values given through the setters rather
			// than the edited text.
			if (onDialogUserNameListener != null) onDialogUserNameListener.onNameSurname(name, surname);
			dismiss();
		});
		findViewById(R.id.botonConfirmar).setOnClickListener(v -> {
			String name = txtNameEdit.getText().toString();
			String surname = txtSurnameEdit.getText().toString();
			// The name is checked before the surname, so only the first failing field's toast
			// shows and the dialog stays open.
			if (!RegisterUtils.isName(name)) {
				Toast.makeText(getContext(), R.string.perfil_usuario_name_name_error, Toast.LENGTH_SHORT).show();
			} else if (!RegisterUtils.isSurname(surname)) {
				Toast.makeText(getContext(), R.string.perfil_usuario_name_surname_error, Toast.LENGTH_SHORT).show();
			}else {
				if (onDialogUserNameListener != null) onDialogUserNameListener.onNameSurname(name, surname);
				dismiss();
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
			// Same sizing as the other dialogs: the shorter screen side times the width factor.
			int width = dm.widthPixels>dm.heightPixels? (int) (dm.heightPixels * widthFactor): (int) (dm.widthPixels * widthFactor);
			getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}

	public void setName(String name) {
		this.name = name;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	/**
	 * Takes effect only if called before the dialog is first shown, since only onCreate reads it.
	 */
	public void setNameShow(Boolean nameShow) {
		this.nameShow = nameShow;
	}
	public void setSurnameShow(Boolean surnameShow) {
		this.surnameShow = surnameShow;
	}

	public DialogUserName(Context context) {
		super(context);
	}

	/**
	 * Declaracion del evento
	 */
	public interface OnDialogUserNameListener {
		/**
		 * Called on both confirm and cancel, so a call alone does not mean the values changed.
		 */
		void onNameSurname(String name, String surname);
	}

	private OnDialogUserNameListener onDialogUserNameListener;

	/**
	 * Set del evento
	 */
	public void setOnDialogUserNameListener(OnDialogUserNameListener onDialogUserNameListener){
		this.onDialogUserNameListener = onDialogUserNameListener;
	}
}
