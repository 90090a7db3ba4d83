/*
 * Shows the opening page of the ParQ flow: a greeting with the user's first name in bold, or
 * "Rider" when none is set, followed by a description string, plus two buttons. The
 * activity-scoped ParQViewModel supplies both the user and the user manager. The configure button
 * hands control to the host through a ProfileNavigationListener, which only works once
 * setNavigationListener has been called. The skip button instead tells
 * ManagerDalnonixRegistroUsuarios that the bio profile is not complete.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel;
import com.dalnonix.registrousuarios.ui.adapter.ProfileFragmentAdapter;
import com.dalnonix.views.TextViewDalnonix;

public class ParQInitFragment extends Hilt_ParQInitFragment {

    private ParQViewModel parQViewModel;

    private TextViewDalnonix descripcionInitParQ;

    /**
     * Stays null until setNavigationListener is called, and while it is null the configure button
     * does nothing.
     */
    private ProfileFragmentAdapter.ProfileNavigationListener navigationListener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is built on the activity, not the fragment, so this page gets the same
        // ParQViewModel instance as every other fragment that asks that activity for one.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());

        parQViewModel = viewModelProvider.get(ParQViewModel.class);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_par_q_page_init, container, false);

        descripcionInitParQ = view.findViewById(R.id.descripcionInitParQ);

        if (getActivity() != null) {
            // Falls back to "Rider" when there is no first user entry or when its first name is
            // null or empty.
            String name = parQViewModel.getDalnonixUser().getFirst() != null && !TextUtils.isEmpty(parQViewModel.getDalnonixUser().getFirst().getFirstName()) ? parQViewModel.getDalnonixUser().getFirst().getFirstName() : "Rider";
            // The description resource is appended straight after the bold name, and no separator
            // is added here.
            descripcionInitParQ.setText(Html.fromHtml("<b>" + name + "</b>" +  getActivity().getResources().getString(R.string.parq_init_descripcion)));
        }

        view.findViewById(R.id.botonConfigurar).setOnClickListener(view1 -> {
            if (navigationListener != null) {
                navigationListener.nextPage();
            }
        });

        view.findViewById(R.id.botonSaltar).setOnClickListener(view1 -> {
            if (getActivity() != null) {
                // Skipping bypasses the navigation listener. The manager is fetched with the
                // activity and the view model's user manager, then told the bio profile is not
                // complete.
                ManagerDalnonixRegistroUsuarios.getInstance(getActivity(), parQViewModel.getUserManager()).onUserBioProfileNoComplete();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Repeats the greeting from onCreateView so that a name changed while this page was
            // paused shows up when the page returns.
            String name = parQViewModel.getDalnonixUser().getFirst() != null && !TextUtils.isEmpty(parQViewModel.getDalnonixUser().getFirst().getFirstName()) ? parQViewModel.getDalnonixUser().getFirst().getFirstName() : "Rider";
            descripcionInitParQ.setText(Html.fromHtml("<b>" + name + "</b>" +  getActivity().getResources().getString(R.string.parq_init_descripcion)));
        }
    }

    public void setNavigationListener(ProfileFragmentAdapter.ProfileNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

}
