/*
 * Shows the Google Fit link status on TV and lets the user connect or disconnect. onStart
 * registers callbacks with the shared GoogleFitManager and shows the loading row. onResume then
 * checks the connection and calls setMode, and onStop passes null as the listener. setMode
 * rewrites the header, the action's title and click handler, and the footer, and in linked mode it
 * also asks for the last month of sessions.
 */
package com.dalnonix.fitness.tv.ui.fragment.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.preference.Preference;

import googlefit.GoogleFitManager;

import com.dalnonix.fitness.R;

public class PreferencesGoogleFitFragment extends LeanbackPreferenceFragment {

    /**
     * Rows looked up once in onCreatePreferences and rewritten by setMode and the listener.
     */
    private Preference header;
    private Preference action;
    private Preference footer;
    private Preference loading;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_google_fit);

        header = findPreference("preference_google_fit_header");
        action = findPreference("preference_google_fit_action");
        footer = findPreference("preference_google_fit_footer");
        loading = findPreference("preference_google_fit_loading");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart each time the screen comes back, so the rows follow the current link
        // status.
        refreshGoogleFitStatus();
    }

    private void refreshGoogleFitStatus() {
        boolean connected = GoogleFitManager.getInstance().isConnected(getActivity());

        if (connected) {
            setMode(1);
        } else {
            setMode(0);
        }
    }

    private void setMode(int mode) {
        // Mode 0 is unlinked and mode 1 is linked; any other value leaves the rows unchanged. Each
        // call replaces the action's click handler, so the action switches between connect and
        // disconnect.
        switch (mode) {
            case 0: {
                // GoogleFit no vinculado

                loading.setVisible(false);

                header.setTitle(R.string.google_fit_title_connect);
                header.setSummary(R.string.google_fit_description_connect);

                action.setTitle(R.string.google_fit_title_connect);
                action.setOnPreferenceClickListener(preference -> {
                    GoogleFitManager.getInstance().connect(getActivity());
                    return true;
                });

                footer.setTitle(R.string.google_fit_aviso_desconectar);
                footer.setVisible(true);

                break;
            }
            case 1: {
                // GoogleFit vinculado

                loading.setVisible(false);

                header.setTitle(R.string.google_fit_title_connected);
                header.setSummary(R.string.google_fit_description_connected);

                action.setTitle(R.string.google_fit_disconnect);
                action.setOnPreferenceClickListener(preference -> {
                    GoogleFitManager.getInstance().disconnect(getActivity());
                    return true;
                });

                footer.setTitle(R.string.google_fit_aviso_desconectar);
                footer.setVisible(true);

                // Consultamos las sesiones del último mes
                long endTime = System.currentTimeMillis();
                // Thirty days in milliseconds is 2,592,000,000, above the int maximum of
                // 2,147,483,647, so the 1000L keeps the product in long.
                long startTime = endTime - (1000L * 60 * 60 * 24 * 30);

                GoogleFitManager.getInstance().readSessions(getActivity(), startTime, endTime);

                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        GoogleFitManager.getInstance().setListener(new GoogleFitManager.OnGoogleFitListener() {
            @Override
            public void onSessions(com.google.android.gms.fitness.result.SessionReadResponse result, Exception e) {
                // An error while reading sessions switches the rows to unlinked mode; the loading
                // row is hidden in either case.
                if (e != null) {
                    // Ha habido un error. Consideramos que está desvinculado
                    setMode(0);
                }

                loading.setVisible(false);
            }

            @Override
            public void onAddSession(boolean success, Exception exception) {

            }

            @Override
            public void onDisconected(Exception e) {

                if (e != null) {
                    Log.e("DALNONIX_FITNESS", "Error al desconectar: " + e);
                }

                // The rows switch to unlinked even when disconnecting failed.
                setMode(0);
            }
        });

        // Shown here and hidden again by setMode, which onResume calls right after.
        loading.setVisible(true);
        footer.setVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The listener is registered in onStart and cleared here, so it only covers the time the
        // screen is started.
        GoogleFitManager.getInstance().setListener(null);
    }
}
