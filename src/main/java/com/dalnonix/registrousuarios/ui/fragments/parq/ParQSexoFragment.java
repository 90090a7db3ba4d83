/*
 * Shows two buttons that report male or female to an OnSexoDataUserListener supplied by the host.
 * Clicks do nothing while no listener is set.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalnonix.fitness.basic.Gender;
import com.dalnonix.registrousuarios.R;

public class ParQSexoFragment extends Fragment {

    private OnSexoDataUserListener onSexoDataUserListener;

    public ParQSexoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_par_q_page_sexo, container, false);
        // Each button passes a fixed Gender value; no state is kept in the fragment.
        view.findViewById(R.id.botonHombre).setOnClickListener(view12 -> {
            if (onSexoDataUserListener != null) {
                onSexoDataUserListener.onSexSelected(Gender.Male);
            }
        });
        view.findViewById(R.id.botonMujer).setOnClickListener(view12 -> {
            if (onSexoDataUserListener != null) {
                onSexoDataUserListener.onSexSelected(Gender.Female);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * May be called before or after the view exists, because the click handlers read the field
     * when they fire.
     */
    public void setOnSexoDataUserListener(OnSexoDataUserListener onSexoDataUserListener) {
        this.onSexoDataUserListener = onSexoDataUserListener;
    }

    /**
     * Callback that the host implements to receive the chosen gender, once per button click.
     */
    public interface OnSexoDataUserListener {
         void onSexSelected(Gender gender);
    }
}
