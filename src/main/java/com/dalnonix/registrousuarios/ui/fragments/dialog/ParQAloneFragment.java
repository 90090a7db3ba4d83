/*
 * Shows ParQFragment full screen in a cancellable, untitled dialog and closes the dialog when the
 * registration manager reports the bio profile as either complete or not complete. While resumed,
 * it replaces the manager's listener with its own and puts the previous one back on pause, relying
 * on onResume running before onPause.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.R;
import com.dalnonix.registrousuarios.ui.fragments.ParQFragment;

public class ParQAloneFragment extends DialogFragment {
	
	/**
	 * Listener captured in onResume and restored in onPause.
	 */
	private ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener lastRegisterUsuarioListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A theme of 0 keeps the default theme for the no-title style.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		setCancelable(true);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(com.dalnonix.fitness.R.layout.dialog_parq_alone, container, false);
	}
	
	@Override
	public void onPause(){
		super.onPause();

		ManagerDalnonixRegistroUsuarios.getInstance(getActivity()).setOnRegisterUsuarioListener(lastRegisterUsuarioListener);
	}
	
	@Override
	public void onResume(){
		super.onResume();

		lastRegisterUsuarioListener = ManagerDalnonixRegistroUsuarios.getInstance(getActivity()).getOnRegisterUsuarioListener();

		// Only the two bio profile callbacks act, and both dismiss the dialog; login, logout and
		// action events are ignored while this dialog is resumed.
		ManagerDalnonixRegistroUsuarios.getInstance(getActivity()).setOnRegisterUsuarioListener(new ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener() {
			@Override
			public void onUserLogout() {

			}

			@Override
			public void onUserLogin() {

			}

			@Override
			public void onUserBioProfileComplete() {
				dismiss();
			}

			@Override
			public void onUserBioProfileNoComplete() {
				dismiss();
			}

			@Override
			public void onAction(String action) {

			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();

		// Removing the window background and sizing it to MATCH_PARENT lets the layout fill the
		// screen instead of the default dialog frame.
		if(getDialog() != null) {
			if(getDialog().getWindow() != null) {
				getDialog().getWindow().setBackgroundDrawable(null);

				// Set the view
				getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The child fragment manager ties ParQFragment to this dialog's lifecycle. replace keeps a
		// single copy in the container if the view is created again, and commitAllowingStateLoss
		// lets the commit go through even after state has been saved.
		getChildFragmentManager().beginTransaction()
				.replace(com.dalnonix.fitness.R.id.frameLayoutParqAlone, ParQFragment.getInstance(), "ParQFragment")
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commitAllowingStateLoss();
	}

}
