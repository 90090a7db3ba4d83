/*
 * Runs a Leanback settings screen that links or unlinks the logged-in user's Strava account
 * through the web API. The screen is always in one of three modes, which setMode applies to four
 * preferences. Each resume asks the server which networks the user has linked and sets the mode
 * from the answer. onStart registers a listener on StravaAuthManager; when it reports success, the
 * stored code and a redirect URI are sent to the server to link the account. A locally stored
 * connected flag is written on each successful answer and read to pick the mode when a request
 * fails. onCreatePreferences has to run first, because setMode uses the four preference fields it
 * fills.
 */
package com.dalnonix.fitness.tv.ui.fragment.settings;

import android.os.Bundle;
import android.widget.Toast;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.preference.Preference;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.dialog.DialogDalnonix;

import java.util.ArrayList;

public class PreferencesStravaFragment extends LeanbackPreferenceFragment {

    /**
     * Filled in onCreatePreferences from keys in preferences_strava; setMode calls methods on all
     * four, so each key must exist in that XML.
     */
    private Preference header;
    private Preference action;
    private Preference footer;
    private Preference loading;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_strava);

        header = findPreference("preference_strava_header");
        action = findPreference("preference_strava_action");
        footer = findPreference("preference_strava_footer");
        loading = findPreference("preference_strava_loading");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen re-reads the linked state from the
        // server.
        refreshStatusStrava();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new listener is passed on each start and cleared only in onDestroy; it is how this
        // screen learns the outcome of an authorization.
        com.dalnonix.fit.strava.StravaAuthManager.getInstance().setListener(new com.dalnonix.fit.strava.StravaAuthManager.ConnectionListener() {
            @Override
            public void onConnected() {
                // Hides the action while the link request is in flight, so a second request cannot
                // be started from this screen.
                setMode(MODO_CARGANDO);

                // The logged-in user is dereferenced without a check, so a user must be logged in
                // while this screen is shown.
                DalnonixUser usuario = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();

                String stravaRedirectUri = getString(com.dalnonix.fitness.R.string.strava_redirect_uri_scheme) +
                        "://" + getString(com.dalnonix.fitness.R.string.strava_redirect_uri_host) +
                        getString(com.dalnonix.fitness.R.string.strava_redirect_uri_path);

                // Sends the user's uuid and token, the network name "STRAVA", the code
                // StravaAuthManager stored and the redirect URI; the answer arrives in one of the
                // two callbacks below.
                ManagerApiWebFitness.getInscance(getActivity()).requestNetworkConnect(
                        getActivity(),
                        usuario.getUuid(),
                        "STRAVA",
                        com.dalnonix.fit.strava.StravaAuthManager.getInstance().getStoredCode(getActivity()),
                        stravaRedirectUri,
                        usuario.getTokenAccess(),
                        new ConnectionResponseListener<String>() {
                            @Override
                            public void onResponseError(String descripcionError, int codigoStatusError) {
                                // The analytics event is sent before the detached check, so it is
                                // recorded even when the screen is gone.
                                AnaltyticsManagerFitness.connectionsStravaConnectError(getActivity(), descripcionError);

                                // A null activity means the fragment is no longer attached, and
                                // the toast and the stored-flag lookup below both need it.
                                if (getActivity() == null) {
                                    return;
                                }

                                Toast.makeText(getActivity(), R.string.strava_error_conexion_dalnonix, Toast.LENGTH_SHORT).show();
                                // The link failed, so the screen returns to whatever the stored
                                // flag last said rather than assuming either state.
                                if (DalnonixUtilFitness.isStravaConnected(getActivity())) {
                                    setMode(MODO_CONNECT);
                                } else {
                                    setMode(MODO_DISCONNECT);
                                }
                            }

                            @Override
                            public void onResponseOk(String mensaje) {
                                AnaltyticsManagerFitness.connectionsStravaConnectSuccess(getActivity());

                                // Storing true here makes later failed requests fall back to the
                                // connected mode.
                                DalnonixUtilFitness.setStravaConnected(getActivity(), true);
                                setMode(MODO_CONNECT);
                            }
                        }
                );
            }

            @Override
            public void onConnectedError(String error) {
                // Reached when authorization itself fails, before any server call; its toast text
                // differs from the one for a failed server request.
                AnaltyticsManagerFitness.connectionsStravaConnectError(getActivity(), error);

                Toast.makeText(getActivity(), R.string.strava_error_conexion_strava, Toast.LENGTH_SHORT).show();
                if (DalnonixUtilFitness.isStravaConnected(getActivity())) {
                    setMode(MODO_CONNECT);
                } else {
                    setMode(MODO_DISCONNECT);
                }
            }
        });

        AnaltyticsManagerFitness.connectionsStravaView(getActivity());
    }

    /**
     * The listener registered in onStart is cleared here, so the singleton holds no reference to
     * this fragment once it is destroyed. It stays set while the fragment is stopped, because the
     * linking screen reports the authorization while this one is stopped.
     */
    @Override
    public void onDestroy() {
        com.dalnonix.fit.strava.StravaAuthManager.getInstance().setListener(null);

        super.onDestroy();
    }

    /**
     * Shows loading, then asks the server for the user's linked networks and picks the mode from
     * the reply; the stored flag is overwritten on success and only read on failure.
     */
    private void refreshStatusStrava() {
        setMode(MODO_CARGANDO);

        DalnonixUser usuario = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();

        ManagerApiWebFitness.getInscance(getActivity()).requestNetworks(
                getActivity(),
                usuario.getUuid(),
                usuario.getTokenAccess(),
                new ConnectionResponseListener<ArrayList<String>>() {
                    @Override
                    public void onResponseOk(ArrayList<String> networksConnected) {
                        // A null list or one without "STRAVA" counts as not linked and clears the
                        // stored flag; for example ["STRAVA"] gives connected and [] gives
                        // disconnected.
                        if (networksConnected != null && networksConnected.contains("STRAVA")) {
                            DalnonixUtilFitness.setStravaConnected(getActivity(), true);
                            setMode(MODO_CONNECT);
                        } else {
                            DalnonixUtilFitness.setStravaConnected(getActivity(), false);
                            setMode(MODO_DISCONNECT);
                        }
                    }

                    @Override
                    public void onResponseError(String descripcionError, int codigoStatusError) {
                        AnaltyticsManagerFitness.connectionsStravaStatusError(getActivity(), descripcionError);

                        if (getActivity() == null) {
                            return;
                        }

                        // 403: the user is not authorised, treat as disconnected
                        if (codigoStatusError == 403) {
                            setMode(MODO_DISCONNECT);
                        } else {
                            Toast.makeText(getActivity(), R.string.strava_error_recuperar_estado, Toast.LENGTH_SHORT).show();
                            // Any error code other than 403 keeps the last known state from the
                            // stored flag, which is not changed here.
                            if (DalnonixUtilFitness.isStravaConnected(getActivity())) {
                                setMode(MODO_CONNECT);
                            } else {
                                setMode(MODO_DISCONNECT);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Only these three values are handled by setMode; any other value matches no case and leaves
     * the preferences as they are.
     */
    private static final int MODO_CONNECT = 2;
    private static final int MODO_DISCONNECT = 0;
    private static final int MODO_CARGANDO = 1;

    /**
     * Rewrites title, summary, visibility and click handler of the four preferences for one mode.
     * The action's click listener is replaced on each connect or disconnect call, so a click does
     * what the last of those modes set.
     */
    final void setMode(int mode) {

        switch (mode) {
            case MODO_DISCONNECT:
                header.setTitle(R.string.strava_title_connect);
                header.setSummary(R.string.strava_description_connect);
                action.setVisible(true);
                action.setTitle(R.string.strava_connect);
                // Connecting only starts authorization here; the result reaches the listener
                // registered in onStart.
                action.setOnPreferenceClickListener(preference -> {
                    AnaltyticsManagerFitness.connectionsStravaConnectButton(getActivity());

                    com.dalnonix.fit.strava.StravaAuthManager.getInstance().startAuthorization(getActivity());
                    return true;
                });
                footer.setTitle(R.string.strava_aviso_desconectar);
                footer.setVisible(true);
                loading.setVisible(false);
                break;
            case MODO_CONNECT:
                header.setTitle(R.string.strava_title_disconnect);
                header.setSummary(R.string.strava_description_disconnect);
                action.setVisible(true);
                action.setTitle(R.string.strava_disconnect);
                action.setOnPreferenceClickListener(preference -> {
                    // Unlinking is confirmed in a dialog first; nothing is sent unless the user
                    // presses the accept button.
                    DialogDalnonix alertDialog = new DialogDalnonix(getActivity());
                    alertDialog.setTitulo(getString(R.string.strava_disconnect_alert_title));
                    alertDialog.setTexto(getString(R.string.strava_disconnect_alert_message));
                    alertDialog.setTextoCancelar(getString(R.string.strava_disconnect_alert_cancel_button_text));
                    alertDialog.setTextoAceptar(getString(R.string.strava_disconnect_alert_continue_button_text));
                    alertDialog.setOnClickListenerAceptar(view -> {
                        AnaltyticsManagerFitness.connectionsStravaDisconnectButton(getActivity());

                        // Loading is shown only after confirmation, which hides the action until
                        // the server answers.
                        setMode(MODO_CARGANDO);

                        DalnonixUser usuario = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();

                        ManagerApiWebFitness.getInscance(getActivity()).requestNetworkDisconnect(
                                getActivity(),
                                usuario.getUuid(),
                                "STRAVA",
                                usuario.getTokenAccess(),
                                new ConnectionResponseListener<String>() {
                                    @Override
                                    public void onResponseError(String descripcionError, int codigoStatusError) {
                                        AnaltyticsManagerFitness.connectionsStravaDisconnectError(getActivity(), descripcionError);

                                        if (getActivity() == null) {
                                            return;
                                        }

                                        Toast.makeText(getActivity(), R.string.strava_error_desconexion, Toast.LENGTH_SHORT).show();
                                        if (DalnonixUtilFitness.isStravaConnected(getActivity())) {
                                            setMode(MODO_CONNECT);
                                        } else {
                                            setMode(MODO_DISCONNECT);
                                        }
                                    }

                                    @Override
                                    public void onResponseOk(String mensaje) {
                                        AnaltyticsManagerFitness.connectionsStravaDisconnectSuccess(getActivity());

                                        // Clearing the flag makes later failed requests fall back
                                        // to the disconnected mode.
                                        DalnonixUtilFitness.setStravaConnected(getActivity(), false);
                                        setMode(MODO_DISCONNECT);
                                    }
                                }
                        );
                    });
                    alertDialog.show();
                    return true;
                });
                footer.setVisible(false);
                loading.setVisible(false);
                break;
            case MODO_CARGANDO:
                header.setTitle(R.string.strava_title_loading);
                header.setSummary(null);
                // With the action hidden, no new connect or disconnect can be started until a
                // later setMode call shows it again.
                action.setVisible(false);
                footer.setVisible(false);
                loading.setVisible(true);
                break;
        }
    }
}
