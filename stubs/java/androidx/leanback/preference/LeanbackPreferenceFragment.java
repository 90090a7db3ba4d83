// Stand-in for androidx.leanback.preference.LeanbackPreferenceFragment (leanback-preference, not
// served here): a real androidx.preference PreferenceFragment whose screen and fragment navigation
// goes to the hosting LeanbackSettingsFragment.
package androidx.leanback.preference;

import android.app.Fragment;

import androidx.preference.PreferenceFragment;

public abstract class LeanbackPreferenceFragment extends PreferenceFragment {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
