/*
 * Page of a choice about training, where each of five buttons reports a fixed integer code to a
 * listener set from outside. Nothing is stored here; a click either forwards its code or, with no
 * listener, is ignored.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalnonix.registrousuarios.R;

public class ParQEntrenamientoFragment extends Fragment {

    /**
     * Stays null until setOnEntrenamientoDataUserListener is called, and while null every button
     * click is dropped.
     */
    private OnEntrenamientoDataUserListener onEntrenamientoDataUserListener = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.fragment_par_q_page_entrenamiento, container, false);

        View botonNoEntreno = v.findViewById(R.id.botonNoEntreno);
        View botonMenos3Horas = v.findViewById(R.id.botonMenos3Horas);
        View boton3y5Horas = v.findViewById(R.id.boton3y5Horas);
        View boton5y7Horas = v.findViewById(R.id.boton5y7Horas);
        View botonMas8Horas = v.findViewById(R.id.botonMas8Horas);

        botonNoEntreno.setOnClickListener(view -> {
            if(onEntrenamientoDataUserListener!=null){
                // botonNoEntreno sends 5, the highest code. The other buttons take 1 to 4 in
                // order: botonMenos3Horas 1, boton3y5Horas 2, boton5y7Horas 3, botonMas8Horas 4.
                onEntrenamientoDataUserListener.onEntrenamientoSelected(5);
            }
        });

        botonMenos3Horas.setOnClickListener(view -> {
            if(onEntrenamientoDataUserListener!=null){
                onEntrenamientoDataUserListener.onEntrenamientoSelected(1);
            }
        });

        boton3y5Horas.setOnClickListener(view -> {
            if(onEntrenamientoDataUserListener!=null){
                onEntrenamientoDataUserListener.onEntrenamientoSelected(2);
            }
        });

        boton5y7Horas.setOnClickListener(view -> {
            if(onEntrenamientoDataUserListener!=null){
                onEntrenamientoDataUserListener.onEntrenamientoSelected(3);
            }
        });

        botonMas8Horas.setOnClickListener(view -> {
            if(onEntrenamientoDataUserListener!=null){
                onEntrenamientoDataUserListener.onEntrenamientoSelected(4);
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        // This only delegates to the superclass.
        super.onResume();
    }

    public void setOnEntrenamientoDataUserListener(OnEntrenamientoDataUserListener onEntrenamientoDataUserListener) {
        this.onEntrenamientoDataUserListener = onEntrenamientoDataUserListener;
    }

    public interface OnEntrenamientoDataUserListener {
        /**
         * optionType is one of 1 to 5, as sent by the five buttons.
         */
        void onEntrenamientoSelected(int optionType);
    }
}
