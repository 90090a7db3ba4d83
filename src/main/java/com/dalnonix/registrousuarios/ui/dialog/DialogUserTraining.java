/*
 * Lets the user pick weekly training hours from a resource-defined list and reports a code from 1
 * to 5 to a listener. The spinner order does not match the codes: position 0 stands for code 5,
 * and positions 1 to 4 stand for codes 1 to 4. The confirm handler and onStart apply this mapping
 * in opposite directions. setTrainingHours has to be called before the dialog is shown for the
 * preselection to apply.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.dalnonix.registrousuarios.R;

/**
 * Dialog para mostrar un listado de horas que los usuarios se ejercitan
 */
public class DialogUserTraining extends Dialog {

	/**
	 * A code from 1 to 5, as the listener reports it. 0 or any other value leaves the spinner's
	 * selection as the adapter set it.
	 */
	private int trainingHours;

	public void setTrainingHours(int trainingHours) {
		this.trainingHours = trainingHours;
	}

	private AppCompatSpinner spTrainingEdit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_user_training);

		spTrainingEdit = (AppCompatSpinner) findViewById(R.id.spTrainingEdit);

		findViewById(R.id.botonConfirmar).setOnClickListener(v -> {
			if (onDialogUserTrainingListener != null) {
				// Maps position to code: 0 becomes 5, and 1 to 4 keep their number. Any other
				// position calls nothing but still dismisses.
				switch (spTrainingEdit.getSelectedItemPosition()) {
					case 4:
						onDialogUserTrainingListener.onTrainingSelected(4);
						break;
					case 3:
						onDialogUserTrainingListener.onTrainingSelected(3);
						break;
					case 2:
						onDialogUserTrainingListener.onTrainingSelected(2);
						break;
					case 1:
						onDialogUserTrainingListener.onTrainingSelected(1);
						break;
					case 0:
						onDialogUserTrainingListener.onTrainingSelected(5);
						break;
				}
			}
			dismiss();
		});
		findViewById(R.id.botonCancelar).setOnClickListener(v -> dismiss());

		initSpinners();
	}

	private void initSpinners(){
		// The register_info_horas_semana array must list its items in the order both mappings
		// assume.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(spTrainingEdit.getContext(), R.array.register_info_horas_semana, R.layout.item_spinner_drop_view_black);
		adapter.setDropDownViewResource(R.layout.item_spinner);
		spTrainingEdit.setAdapter(adapter);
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

		// Inverse of the confirm mapping: code 5 selects position 0, and codes 1 to 4 select their
		// own position.
		switch (trainingHours){
			case 1: spTrainingEdit.setSelection(1); break;
			case 2: spTrainingEdit.setSelection(2); break;
			case 3: spTrainingEdit.setSelection(3); break;
			case 4: spTrainingEdit.setSelection(4); break;
			case 5: spTrainingEdit.setSelection(0); break;
		}
	}

	public DialogUserTraining(Context context) {
		super(context);
	}

	/**
	 * Declaracion del evento
	 */
	public interface OnDialogUserTrainingListener {
		/**
		 * Receives the code, not the spinner position.
		 */
		void onTrainingSelected(int trainingHours);
	}

	private OnDialogUserTrainingListener onDialogUserTrainingListener;

	/**
	 * Set del evento
	 */
	public void setOnDialogUserTrainingListener(OnDialogUserTrainingListener onDialogUserTrainingListener){
		this.onDialogUserTrainingListener = onDialogUserTrainingListener;
	}
}
