/*
 * Hosts the TV pairing settings. The first screen is PreferencesPairingFragment, and opening a
 * preference screen starts PreferencesPairingDeviceFragment with that screen's key under "root".
 */
package com.dalnonix.fitness.tv.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.leanback.preference.LeanbackSettingsFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesPairingDeviceFragment;
import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesPairingFragment;

public class FragmentTvPairing extends LeanbackSettingsFragment {

    public static FragmentTvPairing getInstance(){
        return new FragmentTvPairing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(new PreferencesPairingFragment());
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment preferenceFragment, Preference preference) {
        // Returning false leaves fragment-type preferences to the default handling.
        return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragment caller, PreferenceScreen pref) {
        Bundle args = new Bundle();
        args.putString("root", pref.getKey());
        PreferencesPairingDeviceFragment pairingDeviceFragment = new PreferencesPairingDeviceFragment();
        pairingDeviceFragment.setArguments(args);
        startPreferenceFragment(pairingDeviceFragment);
        // Returning true marks the screen start as handled here.
        return true;
    }
}
