/*
 * Dialog for choosing a weight unit and a date format with two spinners, reporting both through
 * OnDialogUserMetricsListener. The stored unit and format index fill the spinners once, when the
 * dialog is first created. Confirm reports the spinner positions converted back to values, while
 * cancel reports the stored values unchanged. The window width is fitted to the screen on each
 * start.
 */
package com.dalnonix.registrousuarios.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.dalnonix.fitness.basic.WeightUnit;
import com.dalnonix.registrousuarios.R;

import java.util.ArrayList;
import java.util.List;

public class DialogUserMetrics extends Dialog  {
    public interface OnDialogUserMetricsListener {
        void onMetricsSelected(WeightUnit weightUnit, int dateFormat);
    }

    /**
     * Index into the three date patterns: 0 is DD/MM/YY, 1 is YY/MM/DD, 2 is MM/DD/YY. It defaults
     * to 0.
     */
    private int formatoFecha;
    /**
     * Null until setUnidadesMedida is called; in that case onCreate selects position 1 and cancel
     * reports null.
     */
    private WeightUnit unidadesMedida;
    private AppCompatSpinner spUnidades;
    private AppCompatSpinner spFormatoFecha;
    private OnDialogUserMetricsListener onDialogUserMetricsListener;

    /**
     * Fills spUnidades, not the date spinner, with the KG and LB labels in that order; position 0
     * must stay Kilogram to match the mapping in onCreate.
     */
    private void initSpinnerFormatosFecha() {
        List<String> spinnerArray =  new ArrayList<>();
        spinnerArray.add(getContext().getResources().getString(R.string.KG));
        spinnerArray.add(getContext().getResources().getString(R.string.LB));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spUnidades.getContext(), R.layout.item_spinner_drop_view_black, spinnerArray);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spUnidades.setAdapter(adapter);
    }

    /**
     * Fills spFormatoFecha with the three date patterns, and their order defines the index
     * reported as the date format.
     */
    private void initSpinnerUnidades() {
        List<String> spinnerArray =  new ArrayList<>();
        spinnerArray.add("DD/MM/YY");
        spinnerArray.add("YY/MM/DD");
        spinnerArray.add("MM/DD/YY");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spFormatoFecha.getContext(), R.layout.item_spinner_drop_view_black, spinnerArray);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spFormatoFecha.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_user_metrics);
        spUnidades = this.findViewById(R.id.spUnidades);
        spFormatoFecha = this.findViewById(R.id.spFormatoFecha);

        // Both adapters must be in place before the setSelection calls below, or the spinners
        // would have no items to select.
        initSpinnerUnidades();
        initSpinnerFormatosFecha();

        // Applied only here, so setters called after the first show do not move the spinners.
        // Kilogram gives 0, and Pound or null gives 1.
        spUnidades.setSelection(unidadesMedida == WeightUnit.Kilogram ? 0 : 1);
        spFormatoFecha.setSelection(formatoFecha);

        // Cancel reports the stored values, so the listener always receives a result, even when
        // nothing changed.
        this.findViewById(R.id.botonCancelar).setOnClickListener(view -> {
            if (onDialogUserMetricsListener != null) {
                onDialogUserMetricsListener.onMetricsSelected(unidadesMedida, formatoFecha);
            }
            this.dismiss();
        });

        this.findViewById(R.id.botonConfirmar).setOnClickListener(view -> {
            if (onDialogUserMetricsListener != null) {
                // Maps the positions back to values: position 0 becomes Kilogram and anything else
                // Pound. The date format is the raw position, e.g. picking MM/DD/YY reports 2.
                onDialogUserMetricsListener.onMetricsSelected(
                        spUnidades.getSelectedItemPosition() == 0 ? WeightUnit.Kilogram : WeightUnit.Pound,
                        spFormatoFecha.getSelectedItemPosition()
                );
            }
            this.dismiss();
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

    public DialogUserMetrics(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes effect only if called before the dialog is first created, apart from what cancel
     * reports.
     */
    public void setFormatoFecha(int formatoFecha) {
        this.formatoFecha = formatoFecha;
    }

    public void setUnidadesMedida(WeightUnit unidadesMedida) {
        this.unidadesMedida = unidadesMedida;
    }

    public void setOnDialogUserMetricsListener(OnDialogUserMetricsListener onDialogUserMetricsListener) {
        this.onDialogUserMetricsListener = onDialogUserMetricsListener;
    }
}
