/*
 * Lets the user choose a weight from a spinner of whole kilograms from 30 to 300 and reports the
 * kilogram value to a listener. setPeso has to be called before the dialog is shown. Its unit
 * decides in onCreate whether labels read in KG or are converted to LB, and its weight picks the
 * starting entry in onStart. A fixed offset of 30 ties spinner position to weight, both on reading
 * and on preselecting.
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

import com.dalnonix.fitness.basic.WeightUnit;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.RegisterUtils;

import java.util.ArrayList;

public class DialogUserPeso extends Dialog {
	private int peso;
	private WeightUnit unidades;

	public void setPeso(int peso, WeightUnit unidades) {
		this.peso = peso;
		this.unidades = unidades;
	}

	private AppCompatSpinner spPesoEdit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_user_peso);

		spPesoEdit = (AppCompatSpinner) findViewById(R.id.spPesoEdit);

		findViewById(R.id.botonCancelar).setOnClickListener(v -> dismiss());
		findViewById(R.id.botonConfirmar).setOnClickListener(v -> {
			// Position 0 is 30 kg, so position 45 is reported as 75. The value is in kilograms
			// even when the labels show pounds.
			int pesoSelected = spPesoEdit.getSelectedItemPosition() + 30;
			if (onDialogPesoListener != null) onDialogPesoListener.onPesoSelected(pesoSelected);
			dismiss();
		});

		initSpinners();
	}

	private void initSpinners(){
        ArrayList<String> adapterUnidades = new ArrayList<>();
        // 271 entries, i from 0 to 270, cover 30 to 300 kg. Any unit other than Kilogram, null
        // included, gets pound labels converted by RegisterUtils.
        for (int i = 0; i < 271; i++) {
            if (unidades == WeightUnit.Kilogram) {
                adapterUnidades.add((i + 30) + " KG");
            }else{
                adapterUnidades.add(RegisterUtils.convertKgToLb(i + 30) + " LB");
            }
        }
        
		ArrayAdapter<String> adapter = new ArrayAdapter<>(spPesoEdit.getContext(), R.layout.item_spinner_drop_view_black, adapterUnidades);
		adapter.setDropDownViewResource(R.layout.item_spinner);
		spPesoEdit.setAdapter(adapter);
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

		//Seleccionamos el peso al editar
		if(peso > 0){
			spPesoEdit.setSelection(peso - 30);
		}
	}

	public DialogUserPeso(Context context) {
		super(context);
	}

	/**
	 * Declaracion del evento
	 */
	public interface OnDialogPesoListener {
		void onPesoSelected(int peso);
	}

	private OnDialogPesoListener onDialogPesoListener;

	/**
	 * Set del evento
	 */
	public void setOnDialogPesoListener(OnDialogPesoListener onDialogPesoListener){
		this.onDialogPesoListener = onDialogPesoListener;
	}
}
