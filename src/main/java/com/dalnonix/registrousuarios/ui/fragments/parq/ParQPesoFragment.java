/*
 * Collects the user's body weight with two spinners. The unit spinner holds a placeholder, then KG
 * and LB. The weight spinner holds a placeholder, then rows for 30 to 300 kilograms, shown in
 * kilograms or converted to pounds. Choosing a unit rebuilds the weight list and restores the
 * stored weight from the shared ParQViewModel. Each valid weight change calls
 * onUpdatePesoSelected, the confirm button calls onPesoSelected, and checkPesoValido enables that
 * button only while both spinners are past their placeholders.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalnonix.fitness.basic.WeightUnit;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.manager.RegisterUtils;
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel;
import com.dalnonix.views.ButtonDalnonix;

import java.util.ArrayList;
import java.util.List;

public class ParQPesoFragment extends Fragment {

    /**
     * Both methods receive the selected unit and the weight position plus 29, so the int is the
     * kilogram value behind the row for either unit.
     */
    public interface OnPesoDataUserListener {
        void onUpdatePesoSelected(WeightUnit weightUnit, int weight);
        void onPesoSelected(WeightUnit weightUnit, int weight);
    }

    private ParQViewModel parQViewModel;

    private OnPesoDataUserListener onPesoDataUserListener;

    private ButtonDalnonix botonPeso;
    private AppCompatSpinner spUnidades;
    private AppCompatSpinner spPeso;

    /**
     * Valid only means neither spinner is on its placeholder at position 0. As a side effect, this
     * enables or disables the confirm button.
     */
    private boolean checkPesoValido() {
        boolean pesoValido = spUnidades.getSelectedItemPosition() > 0 &&  spPeso.getSelectedItemPosition() > 0;

        botonPeso.setEnabled(pesoValido);

        return pesoValido;
    }

    /**
     * Unit position 0 leaves only the placeholder row. Position 1 adds "30 KG" through "300 KG".
     * Position 2 passes the same 271 kilogram values through RegisterUtils.convertKgToLb with an
     * "LB" suffix, so row n stands for n + 29 kilograms in both cases.
     */
    private void configurarPesos(int unidad) {
        List<String> pesosStr = new ArrayList<>();
        pesosStr.add(getResources().getString(R.string.parq_peso_tu_peso));

        if (unidad > 0) {
            // 1 Kg
            if (unidad == 1) {
                for (int i = 0; i < (300 - 29); i++) {
                    pesosStr.add((i + 30) + " KG");
                }
            }
            // 2 Lb
            else {
                for (int i = 0; i < (300 - 29); i++) {
                    pesosStr.add(RegisterUtils.convertKgToLb(i + 30) + " LB");
                }
            }
        }

        ArrayAdapter<String> pesosArrayAdapter = new ArrayAdapter<String>(spPeso.getContext(), R.layout.item_spinner_drop_view, pesosStr);
        pesosArrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        // Replacing the adapter drops the previous weight selection, and the listener is attached
        // again on every rebuild.
        spPeso.setAdapter(pesosArrayAdapter);
        spPeso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (checkPesoValido()) {
                    WeightUnit weightUnit = WeightUnit.Kilogram;
                    // Unit position 0 cannot reach this switch because checkPesoValido requires a
                    // unit past the placeholder. The Kilogram default only keeps the variable
                    // assigned.
                    switch (spUnidades.getSelectedItemPosition()) {
                        case 1:
                            weightUnit = WeightUnit.Kilogram;
                            break;
                        case 2:
                            weightUnit = WeightUnit.Pound;
                            break;
                    }
                    // Row 1 is 30 kg, so position p maps to p + 29; for example, position 43 gives
                    // 72.
                    int peso = spPeso.getSelectedItemPosition() + 29;
                    if (onPesoDataUserListener != null) {
                        onPesoDataUserListener.onUpdatePesoSelected(weightUnit, peso);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());

        parQViewModel = viewModelProvider.get(ParQViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_par_q_page_peso, container, false);

        spUnidades = view.findViewById(R.id.spUnidades);
        spPeso = view.findViewById(R.id.spPeso);

        botonPeso = view.findViewById(R.id.botonPeso);

        // Unidades
        List<String> unidadesStr = new ArrayList<>();
        unidadesStr.add(getResources().getString(R.string.parq_peso_unidades));
        unidadesStr.add(getResources().getString(R.string.KG));
        unidadesStr.add(getResources().getString(R.string.LB));

        ArrayAdapter<String> unidadesArrayAdapter = new ArrayAdapter<String>(spUnidades.getContext(), R.layout.item_spinner_drop_view, unidadesStr);
        unidadesArrayAdapter.setDropDownViewResource(R.layout.item_spinner);
        spUnidades.setAdapter(unidadesArrayAdapter);
        spUnidades.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                configurarPesos(position);

                // The stored weight is rounded to whole kilograms, so 72.4 becomes 72 and selects
                // position 43, the 72 kg row in either unit. A weight of 30 or less, or a missing
                // user, leaves the placeholder selected.
                int peso = parQViewModel.getDalnonixUser().getFirst() != null ? (int)Math.round(parQViewModel.getDalnonixUser().getFirst().getWeightInKilograms()) : 0;

                if ((position > 0) && (peso > 30) ) {
                    spPeso.setSelection(peso - 29);
                }

                checkPesoValido();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Sends the same unit and position-based value as the change listener, but through
        // onPesoSelected. The button is enabled only while checkPesoValido holds.
        botonPeso.setOnClickListener(view1 -> {
            WeightUnit weightUnit = WeightUnit.Kilogram;
            switch (spUnidades.getSelectedItemPosition()) {
                case 1:
                    weightUnit = WeightUnit.Kilogram;
                    break;
                case 2:
                    weightUnit = WeightUnit.Pound;
                    break;
            }
            int peso = spPeso.getSelectedItemPosition() + 29;
            if (onPesoDataUserListener != null) {
                onPesoDataUserListener.onPesoSelected(weightUnit, peso);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (parQViewModel != null && parQViewModel.getDalnonixUser().getFirst() != null) {
            // Unidades
            switch (parQViewModel.getDalnonixUser().getFirst().getWeightUnit()) {
                case Kilogram: {
                    spUnidades.setSelection(1);
                    break;
                }
                case Pound: {
                    spUnidades.setSelection(2);
                    break;
                }
                // A unit other than Kilogram or Pound leaves the unit spinner where it is.
                default:
                    break;
            }

            configurarPesos(spUnidades.getSelectedItemPosition());
            int peso = (int)Math.round(parQViewModel.getDalnonixUser().getFirst().getWeightInKilograms());
            if (peso > 30) {
                spPeso.setSelection(peso - 29);
            }
        } else {
            // Without a user, both spinners return to their placeholders and the weight list keeps
            // only its placeholder row, so the confirm button stays disabled.
            spUnidades.setSelection(0);
            spPeso.setSelection(0);
            configurarPesos(0);
        }

        // Runs last so the button state matches whatever selection the branches above produced.
        checkPesoValido();
    }

    public void setOnPesoDataUserListener(OnPesoDataUserListener onPesoDataUserListener) {
        this.onPesoDataUserListener = onPesoDataUserListener;
    }
}
