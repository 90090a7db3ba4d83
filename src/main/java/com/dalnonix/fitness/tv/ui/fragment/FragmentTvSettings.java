/*
 * Hosts the TV settings flow: the general preferences open first, and each preference screen the
 * user picks is mapped to a fragment by its key. The Google Fit and Strava keys get their own
 * fragments. Any other key reopens the general fragment with a "root" argument, which that
 * fragment reads to show only the screen with that key.
 */
package com.dalnonix.fitness.tv.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackSettingsFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesGeneralFragment;
import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesGoogleFitFragment;
import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesStravaFragment;

public class FragmentTvSettings extends LeanbackSettingsFragment {

    public static FragmentTvSettings getInstance() {
        return new FragmentTvSettings();
    }

    @Override
    public void onPreferenceStartInitialScreen() {
        startPreferenceFragment(new PreferencesGeneralFragment());
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment preferenceFragment, Preference pref) {
       // Returning false reports fragment-type preferences as not handled here; only preference
       // screens are routed, by onPreferenceStartScreen.
       return false;
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragment caller, PreferenceScreen pref) {

        Fragment fragment;
        switch (pref.getKey()) {
            case "settings_google_fit": {
                fragment = new PreferencesGoogleFitFragment();
                break;
            }
            case "settings_strava": {
                fragment = new PreferencesStravaFragment();
                break;
            }
            default: {
                // Any other screen is a sub-screen of the general preferences
                fragment = new PreferencesGeneralFragment();
                Bundle bundle = new Bundle();
                // PreferencesGeneralFragment.onCreatePreferences reads this "root" key; for
                // example "settings_info_device" makes it load just that sub-screen and fill the
                // device rows.
                bundle.putString("root", pref.getKey());
                fragment.setArguments(bundle);
            }
        }

        startPreferenceFragment(fragment);
        return true;
    }

}
