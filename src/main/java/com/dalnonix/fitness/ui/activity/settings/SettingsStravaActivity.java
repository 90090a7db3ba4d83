/*
 * Shows whether the logged-in user's Strava account is linked to the backend and lets them connect
 * or disconnect it. On create and on each pull-to-refresh, refreshStatusStrava asks the backend
 * which networks are linked and then picks one of three screen states through setMode: 0 offers to
 * connect, 1 shows loading, and 2 offers to disconnect. Connecting first runs the Strava
 * authorization through the singleton StravaAuthManager, which reports back to the listener
 * registered in onStart. The authorization code is then sent to the backend. A local connected
 * flag stores the last known result and is used to restore the screen whenever a request fails.
 */
package com.dalnonix.fitness.ui.activity.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.dialog.DialogDalnonix;

import java.util.ArrayList;

public class SettingsStravaActivity extends AppCompatActivity {

    private SwipeRefreshLayout refreshActividadesStrava;
    private TextViewDalnonix textoTituloStrava;
    private TextViewDalnonix textoDescripcionStrava;
    private ButtonDalnonix botonConectarStrava;
    private TextViewDalnonix textoAvisoStrava;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_settings_strava );

        //Titulo
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarView);

        //Quitar el titulo cuando se esta en landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setTitle("");
        }

        setSupportActionBar(toolbar);


        refreshActividadesStrava = findViewById(R.id.refreshActividadesStrava);

        textoTituloStrava = findViewById(R.id.textoTituloStrava);
        textoDescripcionStrava = findViewById(R.id.textoDescripcionStrava);
        botonConectarStrava = findViewById(R.id.botonConectarStrava);
        textoAvisoStrava = findViewById(R.id.textoAvisoStrava);

        // A pull-to-refresh repeats the same status query that runs at creation. The query turns
        // the spinner back on through mode 1 and turns it off in whichever mode the response
        // chooses.
        refreshActividadesStrava.setOnRefreshListener( () -> refreshStatusStrava() );

        refreshStatusStrava();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {

            finish();

            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The listener is set on a process-wide singleton, so each start replaces whatever
        // listener was there before. Authorization starts from the connect button in mode 0, and
        // its result comes back through these two callbacks.
        com.dalnonix.fit.strava.StravaAuthManager.getInstance().setListener(new com.dalnonix.fit.strava.StravaAuthManager.ConnectionListener() {
            @Override
            public void onConnected() {

                // Loading is shown while the authorization code is handed to the backend. The
                // screen only switches to connected once the backend confirms.
                setMode(1);

                DalnonixUser user = ManagerDalnonixDataRegistro.getInstance(SettingsStravaActivity.this).obtenerUsuarioLogado();

                // The URI is built as scheme, then "://", then host directly followed by path. No
                // separator is inserted between host and path, so the path resource must carry its
                // own.
                String redirectUri = getString(R.string.strava_redirect_uri_scheme) + "://" + getString(R.string.strava_redirect_uri_host) + getString(R.string.strava_redirect_uri_path);

                // The backend receives the code stored by the auth manager, the network name
                // "STRAVA", the same redirect URI and the user's access token.
                ManagerApiWebFitness.getInscance(SettingsStravaActivity.this).requestNetworkConnect(SettingsStravaActivity.this, user.getUuid(), "STRAVA", com.dalnonix.fit.strava.StravaAuthManager.getInstance().getStoredCode(SettingsStravaActivity.this), redirectUri, user.getTokenAccess(), new ConnectionResponseListener<String>() {

                    @Override
                    public void onResponseError(String mensaje, int codigoError) {

                        AnaltyticsManagerFitness.connectionsStravaConnectError(SettingsStravaActivity.this, mensaje);

                        Toast.makeText(SettingsStravaActivity.this, R.string.strava_error_conexion_dalnonix, Toast.LENGTH_SHORT).show();

                        // The backend rejected the link, so the screen falls back to the last
                        // known state from the local flag rather than assuming disconnected.
                        if (DalnonixUtilFitness.isStravaConnected(SettingsStravaActivity.this)) {
                            setMode(2);
                        } else {
                            setMode(0);
                        }
                    }

                    @Override
                    public void onResponseOk(String respuesta) {

                        AnaltyticsManagerFitness.connectionsStravaConnectSuccess(SettingsStravaActivity.this);

                        // The local flag is set only after the backend confirms. Later failures
                        // rely on this flag as the fallback state.
                        DalnonixUtilFitness.setStravaConnected(SettingsStravaActivity.this, true);

                        setMode(2);
                    }
                });
            }

            @Override
            public void onConnectedError(String mensaje) {

                AnaltyticsManagerFitness.connectionsStravaConnectError(SettingsStravaActivity.this, mensaje);

                Toast.makeText(SettingsStravaActivity.this, R.string.strava_error_conexion_strava, Toast.LENGTH_SHORT).show();

                if (DalnonixUtilFitness.isStravaConnected(SettingsStravaActivity.this)) {
                    setMode(2);
                } else {
                    setMode(0);
                }
            }
        });

        AnaltyticsManagerFitness.connectionsStravaView(this);
    }

    @Override
    protected void onDestroy() {

        // The manager is a singleton, so it must not keep a listener bound to this instance.
        com.dalnonix.fit.strava.StravaAuthManager.getInstance().setListener(null);

        super.onDestroy();
    }

    /**
     * Queries the backend for the user's linked networks and sets mode 1 until the answer arrives.
     * A successful answer overwrites the local flag. A failed one leaves the flag as it was and
     * uses it to choose the mode.
     */
    private void refreshStatusStrava() {

        setMode(1);

        DalnonixUser user = ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado();

        ManagerApiWebFitness.getInscance(this).requestNetworks(this, user.getUuid(), user.getTokenAccess(), new ConnectionResponseListener<ArrayList<String>>() {

            @Override
            public void onResponseError(String mensaje, int codigoError) {

                AnaltyticsManagerFitness.connectionsStravaStatusError(SettingsStravaActivity.this, mensaje);

                // With code 403 a go-premium dialog is shown instead of a toast. Its listener
                // closes this activity, and mode 0 is set beneath the dialog.
                if (codigoError == 403) {

                    FragmentDialogGoPremiumWeb fragmentDialogGoPremiumWeb = new FragmentDialogGoPremiumWeb();
                    fragmentDialogGoPremiumWeb.setOnListenerGoPremiumWeb(() -> finish());
                    fragmentDialogGoPremiumWeb.show(getSupportFragmentManager(), "FragmentDialogGoPremiumWeb");

                    setMode(0);

                } else {

                    Toast.makeText(SettingsStravaActivity.this, R.string.strava_error_recuperar_estado, Toast.LENGTH_SHORT).show();

                    if (DalnonixUtilFitness.isStravaConnected(SettingsStravaActivity.this)) {
                        setMode(2);
                    } else {
                        setMode(0);
                    }
                }
            }

            @Override
            public void onResponseOk(ArrayList<String> respuesta) {

                // Strava counts as linked only if the returned list contains exactly "STRAVA". A
                // null list is treated the same as an empty one and clears the flag.
                if (respuesta != null && respuesta.contains("STRAVA")) {

                    DalnonixUtilFitness.setStravaConnected(SettingsStravaActivity.this, true);

                    setMode(2);

                } else {

                    DalnonixUtilFitness.setStravaConnected(SettingsStravaActivity.this, false);

                    setMode(0);
                }
            }
        });
    }

    /**
     * Switches the screen between its three states: 0 is not connected, 1 is loading, and 2 is
     * connected. Each connected or disconnected state installs its own click listener, replacing
     * the previous one, so the single button always performs the action its label shows. Any other
     * value matches no case and leaves the views unchanged.
     */
    final void setMode(int mode) {

        switch (mode) {

            case 0:
                refreshActividadesStrava.setRefreshing(false);
                textoTituloStrava.setText(R.string.strava_title_connect);
                textoDescripcionStrava.setText(R.string.strava_description_connect);
                textoDescripcionStrava.setVisibility(View.VISIBLE);
                botonConectarStrava.setText(R.string.strava_connect);
                // Connecting only starts authorization here. The result arrives later through the
                // listener registered in onStart.
                botonConectarStrava.setOnClickListener((v) -> {

                    AnaltyticsManagerFitness.connectionsStravaConnectButton(SettingsStravaActivity.this);

                    com.dalnonix.fit.strava.StravaAuthManager.getInstance().startAuthorization( SettingsStravaActivity.this );
                });
                botonConectarStrava.setVisibility(View.VISIBLE);
                textoAvisoStrava.setVisibility(View.VISIBLE);
                break;

            case 1:
                refreshActividadesStrava.setRefreshing(true);
                textoTituloStrava.setText(R.string.strava_title_loading);
                // Loading hides the views with INVISIBLE rather than GONE, so the layout keeps its
                // space and does not jump when the state changes.
                textoDescripcionStrava.setVisibility(View.INVISIBLE);
                botonConectarStrava.setVisibility(View.INVISIBLE);
                textoAvisoStrava.setVisibility(View.INVISIBLE);
                break;

            case 2:
                refreshActividadesStrava.setRefreshing(false);
                textoTituloStrava.setText(R.string.strava_title_disconnect);
                textoDescripcionStrava.setText(R.string.strava_description_disconnect);
                textoDescripcionStrava.setVisibility(View.VISIBLE);
                botonConectarStrava.setText(R.string.strava_disconnect);
                botonConectarStrava.setOnClickListener((v) -> {

                    // Disconnecting needs confirmation. Nothing changes until the accept button of
                    // this dialog is pressed.
                    DialogDalnonix dialogDalnonix = new DialogDalnonix(this);
                    dialogDalnonix.setTitulo(getString(R.string.strava_disconnect_alert_title));
                    dialogDalnonix.setTexto(getString(R.string.strava_disconnect_alert_message));
                    dialogDalnonix.setTextoCancelar(getString(R.string.strava_disconnect_alert_cancel_button_text));
                    dialogDalnonix.setTextoAceptar(getString(R.string.strava_disconnect_alert_continue_button_text));

                    dialogDalnonix.setOnClickListenerAceptar(v1 -> {

                        AnaltyticsManagerFitness.connectionsStravaDisconnectButton(this);

                        // Loading is shown while the backend removes the "STRAVA" link for this
                        // user.
                        setMode(1);

                        DalnonixUser user = ManagerDalnonixDataRegistro.getInstance(SettingsStravaActivity.this).obtenerUsuarioLogado();

                        ManagerApiWebFitness.getInscance(SettingsStravaActivity.this).requestNetworkDisconnect(SettingsStravaActivity.this, user.getUuid(), "STRAVA", user.getTokenAccess(), new ConnectionResponseListener<String>() {

                            @Override
                            public void onResponseError(String mensaje, int codigoError) {

                                AnaltyticsManagerFitness.connectionsStravaDisconnectError(SettingsStravaActivity.this, mensaje);

                                Toast.makeText(SettingsStravaActivity.this, R.string.strava_error_desconexion, Toast.LENGTH_SHORT).show();

                                // When disconnecting fails, the screen returns to the state in the
                                // local flag. This is normally still connected, because the flag
                                // is only cleared on success.
                                if (DalnonixUtilFitness.isStravaConnected(SettingsStravaActivity.this)) {
                                    setMode(2);
                                } else {
                                    setMode(0);
                                }
                            }

                            @Override
                            public void onResponseOk(String respuesta) {

                                AnaltyticsManagerFitness.connectionsStravaDisconnectSuccess(SettingsStravaActivity.this);

                                DalnonixUtilFitness.setStravaConnected(SettingsStravaActivity.this, false);

                                setMode(0);
                            }
                        });
                    });

                    dialogDalnonix.show();

                });
                botonConectarStrava.setVisibility(View.VISIBLE);
                // The notice text is removed from the layout entirely in the connected state. The
                // other two states only show or hide it.
                textoAvisoStrava.setVisibility(View.GONE);
                break;
        }
    }
}
