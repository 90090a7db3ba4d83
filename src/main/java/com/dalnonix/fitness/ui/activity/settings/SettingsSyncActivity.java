/*
 * Shows and changes whether the account is linked to Strava and to Google Fit on a settings screen
 * with pull-to-refresh. Strava state comes from a server call listing linked networks and is
 * cached through DalnonixUtilFitness. setModeStrava then swaps buttons, texts and a check mark for
 * mode 0 (loading), 1 (linked) or 2 (not linked). Google Fit state comes from GoogleFitManager and
 * is handed to the adapter as status 1 or 2. Linking either service needs the "premium" intent
 * extra; without it a premium dialog opens, and listeners on both singleton managers are set in
 * onStart.
 */
package com.dalnonix.fitness.ui.activity.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnonix.fit.strava.StravaAuthManager;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.basic.CoroutineHelpers;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.domain.entity.DalnonixNetwork;
import com.dalnonix.fitness.domain.repository.HttpException;
import com.dalnonix.fitness.domain.repository.UserRepository;
import com.dalnonix.fitness.domain.repository.WebApiRepository;
import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.fitness.service.MetricsService;
import com.dalnonix.fitness.ui.UserSessionManagerHelperKt;
import com.dalnonix.fitness.ui.adapter.SessionsGoogleFitAdapter;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.dialog.DialogDalnonix;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import googlefit.GoogleFitManager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

public class SettingsSyncActivity extends Hilt_SettingsSyncActivity {

    /**
     * Public so SettingsSyncActivity_MembersInjector can assign them; userSessionManager is first
     * read in onCreate right after super.onCreate.
     */
    public DIUserSessionManager userSessionManager;
    public MetricsService metrics;

    /**
     * Both repositories are built from the session manager plus the launching intent, and every
     * server call on this screen goes through webApiRepository.
     */
    private UserRepository userRepository;
    private WebApiRepository webApiRepository;

    private SwipeRefreshLayout refreshSyncLayout;
    private TextViewDalnonix textoTituloStrava, textoDescripcionStrava;
    private View botonConectarStrava;
    private ButtonDalnonix botonDesconectarStrava;
    private AppCompatImageView stravaConnectedCheck;

    private SessionsGoogleFitAdapter sessionsGoogleFitAdapter;
    /**
     * Only ever switched to true, from the "premium" extra in onCreate, so a missing intent or
     * extra keeps both connect actions behind the premium dialog.
     */
    private boolean isPremium = false;
    /**
     * Set only when the user taps connect, so the link metric is sent once, for a successful
     * permission result that the user started.
     */
    private Boolean clickConnectGoogleFit = false;

    /*
     *  Activity workflow methods
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On success for the Google Fit permission code, the status is refreshed and the pending
        // link metric is sent. For any other result with that code, ACTIVITY_RECOGNITION is
        // requested again if it is still missing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GoogleFitManager.REQUEST_CODE_PERMISSIONS) {
                refreshGoogleFitStatus();
                if(clickConnectGoogleFit){
                    metrics.onLinkGoogleFit();
                    clickConnectGoogleFit = false;
                }
            }
        }else if (requestCode == GoogleFitManager.REQUEST_CODE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        configureDefaultOrientation();
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, because userSessionManager has to be assigned before it is
        // used here.
        userRepository = UserSessionManagerHelperKt.getUserRepository(userSessionManager, getIntent());
        webApiRepository = UserSessionManagerHelperKt.getWebApiRepository(userSessionManager, getIntent());

        setContentView(R.layout.activity_settings_strava);

        Toolbar toolbar = findViewById(R.id.toolbarView);
        // In landscape the toolbar title is set to an empty string.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(getResources().getString(R.string.settings_title_sync));
        }
        setSupportActionBar(toolbar);

        refreshSyncLayout = findViewById(R.id.refreshActividadesStrava);
        textoTituloStrava = findViewById(R.id.textoTituloStrava);
        textoDescripcionStrava = findViewById(R.id.textoDescripcionStrava);
        botonConectarStrava = findViewById(R.id.botonConectarStrava);
        botonDesconectarStrava = findViewById(R.id.botonDesconectarStrava);
        stravaConnectedCheck = findViewById(R.id.strava_connected_check);

        // Listener cuando se puede hacer un "refresh" de las actividades
        refreshSyncLayout.setOnRefreshListener(this::refreshSyncStatus);
        refreshSyncLayout.setColorSchemeResources(R.color.primary);
        refreshSyncLayout.setProgressBackgroundColorSchemeResource(R.color.secondary);
        if (getIntent() != null && getIntent().getBooleanExtra("premium", false))
            isPremium = true;

        RecyclerView actividadesGoogleFit = findViewById(R.id.actividadesGoogleFit);
        sessionsGoogleFitAdapter = new SessionsGoogleFitAdapter();
        // Starts at 0 until onResume works out the real Google Fit status.
        sessionsGoogleFitAdapter.setStatusGoogleFit(0);
        sessionsGoogleFitAdapter.setOnSessionsGoogleFitAdapterListener(new SessionsGoogleFitAdapter.OnSessionsGoogleFitAdapterListener() {
            @Override
            public void onConnectGoogleFit() {
                if (isPremium) {
                    // The flag is set after connect is called; the permission result comes back
                    // later through onActivityResult, where the flag is read.
                    GoogleFitManager.getInstance().connect(SettingsSyncActivity.this);
                    clickConnectGoogleFit = true;
                } else {
                    new FragmentDialogGoPremiumWeb().show(getSupportFragmentManager(), "FragmentDialogPremium");
                }
            }

            @Override
            public void onDisconnectGoogleFit() {
                // The status is refreshed right away after disconnecting, and the onDisconected
                // listener set in onStart also forces mode 2.
                GoogleFitManager.getInstance().disconnect(SettingsSyncActivity.this);
                refreshGoogleFitStatus();
                metrics.onUnlinkGoogleFit();
            }
        });

        actividadesGoogleFit.setLayoutManager(new LinearLayoutManager(this));
        actividadesGoogleFit.setAdapter(sessionsGoogleFitAdapter);

        // Strava status loads here and on pull-to-refresh only, while Google Fit status loads on
        // every onResume.
        refreshStatusStrava();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGoogleFitStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after Strava authorization. onConnected sends the stored authorization code to
        // the server. On success the linked flag is cached and mode 1 is shown; on failure the
        // screen falls back to the cached flag.
        StravaAuthManager.getInstance().setListener(new StravaAuthManager.ConnectionListener() {
            @Override
            public void onConnected() {
                setModeStrava(0);
                String stravaUrlScheme = getString(R.string.strava_redirect_uri_scheme);
                String stravaUrlHost = getString(R.string.strava_redirect_uri_host);
                String stravaUrlPath = getString(R.string.strava_redirect_uri_path);

                // Runs on the main dispatcher, and onCompleted receives (exception, result) with
                // exception null on success.
                CoroutineHelpers.async(SettingsSyncActivity.this, Dispatchers.getMain(), continuation ->
                        webApiRepository.connectToStrava(StravaAuthManager.getInstance().getStoredCode(SettingsSyncActivity.this), continuation)
                ).onCompleted((e, result) -> {
                    if (e != null) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(SettingsSyncActivity.this, R.string.strava_error_conexion_dalnonix, Toast.LENGTH_SHORT).show();
                        if (DalnonixUtilFitness.isStravaConnected(SettingsSyncActivity.this)) {
                            setModeStrava(1);
                        } else {
                            setModeStrava(2);
                        }
                        return;
                    }

                    DalnonixUtilFitness.setStravaConnected(SettingsSyncActivity.this, true);
                    setModeStrava(1);
                });
            }

            @Override
            public void onConnectedError(String code) {
                // Salta cuando ha habido un error al conectar
                Toast.makeText(SettingsSyncActivity.this, R.string.strava_error_conexion_strava, Toast.LENGTH_SHORT).show();
                // With no server reply the cached flag decides: true gives mode 1, false gives
                // mode 2.
                if (DalnonixUtilFitness.isStravaConnected(SettingsSyncActivity.this)) {
                    setModeStrava(1);
                } else {
                    setModeStrava(2);
                }
            }
        });

        GoogleFitManager.getInstance().setListener(new GoogleFitManager.OnGoogleFitListener() {
            @Override
            public void onAddSession(boolean success, Exception ex) {
                // No se hace nada
            }

            @Override
            public void onDisconected(Exception ex) {
                if (ex != null) {
                    Log.e("EXAMPLE_APP", "Error al desconectar: " + ex);
                }
                // Called even when ex is not null, so a failed disconnect still shows Google Fit
                // as not linked.
                setModeGoogleFit(2);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The Google Fit listener is cleared on stop, but the Strava one only on destroy. A Strava
        // authorization result that arrives while this activity is stopped therefore still reaches
        // it.
        GoogleFitManager.getInstance().setListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StravaAuthManager.getInstance().setListener(null);
    }

    // Refresca los modos del layout
    public void refreshSyncStatus() {
        // Used by the pull-to-refresh gesture. The spinner stops only when the Strava call
        // settles, since the Google Fit path never touches it.
        refreshStatusStrava();
        refreshGoogleFitStatus();
    }

    // Cambia el estado según lo que se devuelva por la API pública de Google Fit. El adaptador de SesionsGoogleAdapter mira qué tiene que dibujar
    private void refreshGoogleFitStatus() {
        // Resets to 0, then sets 1 or 2 right away because the check is synchronous. Example:
        // GoogleFitManager reports connected but isPremium is false, so status 2 is shown.
        sessionsGoogleFitAdapter.setStatusGoogleFit(0);
        if (GoogleFitManager.getInstance().isConnected(this) && isPremium) {
            setModeGoogleFit(1);
        } else {
            setModeGoogleFit(2);
        }
    }

    /**
     * Example outcomes: a list containing the Strava value caches true and shows mode 1. An HTTP
     * 403 shows mode 2 with no crash report or toast and leaves the cache alone. Any other error
     * is recorded and toasted, then falls back to the cached flag.
     */
    private void refreshStatusStrava() {
        setModeStrava(0);
        CoroutineHelpers.<List<String>>async(SettingsSyncActivity.this, Dispatchers.getMain(), continuation -> {
            return webApiRepository.getThirdPartyNetworks(continuation);
        }).onCompleted((exception, networks) -> {
            if (exception != null) {
                if (exception instanceof HttpException && ((HttpException)exception).getHttpCode() == 403) {
                    // Forbidden http error
                    setModeStrava(2);
                } else {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    Toast.makeText(this, R.string.strava_error_recuperar_estado, Toast.LENGTH_SHORT).show();
                    if (DalnonixUtilFitness.isStravaConnected(this)) {
                        setModeStrava(1);
                    }else{
                        setModeStrava(2);
                    }
                }
                return;
            }

            // A null or empty list counts as not linked and clears the cached flag.
            if (networks != null && networks.contains(DalnonixNetwork.Strava.getValue())) {
                DalnonixUtilFitness.setStravaConnected(this, true);
                setModeStrava(1);
            } else {
                DalnonixUtilFitness.setStravaConnected(this, false);
                setModeStrava(2);
            }
        });
    }


    // 0: cargando, 1: conectado, 2: no conectado
    private void setModeGoogleFit(int status) {
        // Status 0 leaves the adapter unchanged; refreshGoogleFitStatus sets 0 on the adapter
        // directly instead.
        switch (status) {
            case 0:
                break;
            case 1:
                sessionsGoogleFitAdapter.setStatusGoogleFit(1);
                break;
            case 2:
                sessionsGoogleFitAdapter.setStatusGoogleFit(2);
                break;
        }
    }

    // 0: cargando, 1: conectado, 2: no conectado
    private void setModeStrava(int status) {
        switch (status) {
            case 0: {
                // Loading hides the disconnect button and check mark but leaves the connect
                // button, title and description as they were.
                refreshSyncLayout.setRefreshing(true);
                botonDesconectarStrava.setVisibility(View.GONE);
                stravaConnectedCheck.setVisibility(View.INVISIBLE);
            }
            break;
            case 1: {
                refreshSyncLayout.setRefreshing(false);
                // Mode 1 changes the description but not the title; only mode 2 sets the title
                // text.
                textoDescripcionStrava.setText(R.string.strava_description_disconnect);
                textoDescripcionStrava.setVisibility(View.VISIBLE);
                botonConectarStrava.setVisibility(View.GONE);
                botonDesconectarStrava.setVisibility(View.VISIBLE);
                stravaConnectedCheck.setVisibility(View.VISIBLE);
                // Al darle a "Desconectar" se pide confirmación antes de desconectar
                botonDesconectarStrava.setOnClickListener(view -> {
                    DialogDalnonix dialogDalnonix = new DialogDalnonix(this);
                    dialogDalnonix.setTitulo(getString(R.string.strava_disconnect_alert_title));
                    dialogDalnonix.setTexto(getString(R.string.strava_disconnect_alert_message));
                    dialogDalnonix.setTextoCancelar("<u>" + getString(R.string.strava_disconnect_alert_cancel_button_text) + "</u>");
                    dialogDalnonix.setTextoAceptar(getString(R.string.strava_disconnect_alert_continue_button_text));
                    dialogDalnonix.setOnClickListenerAceptar(acceptView -> {

                        // Once confirmed, the screen goes to loading and the server unlinks
                        // Strava. Success clears the cache, shows mode 2 and sends the unlink
                        // metric; failure restores the mode from the cached flag.
                        setModeStrava(0);
                        CoroutineHelpers.async(SettingsSyncActivity.this, Dispatchers.getMain(),
                                continuation -> webApiRepository.disconnectFromThirdPartyNetwork(DalnonixNetwork.Strava, continuation)
                        ).onCompleted((exception, emptyResult) -> {
                            if (exception != null) {
                                FirebaseCrashlytics.getInstance().recordException(exception);
                                Toast.makeText(SettingsSyncActivity.this, R.string.strava_error_desconexion, Toast.LENGTH_SHORT).show();
                                if (DalnonixUtilFitness.isStravaConnected(this)) {
                                    setModeStrava(1);
                                }else{
                                    setModeStrava(2);
                                }
                                return;
                            }
                            DalnonixUtilFitness.setStravaConnected(SettingsSyncActivity.this, false);
                            setModeStrava(2);
                            metrics.onUnlinkStrava();
                        });
                    });
                    dialogDalnonix.show();
                });
            }
            break;
            case 2: {
                refreshSyncLayout.setRefreshing(false);
                textoTituloStrava.setText(R.string.strava_title_connect);
                textoDescripcionStrava.setText(R.string.strava_description_connect);
                textoDescripcionStrava.setVisibility(View.VISIBLE);

                // Authorization runs through StravaAuthManager, and its outcome returns through
                // the onConnected or onConnectedError listener set in onStart. The link metric is
                // sent when authorization starts, before success is known.
                botonConectarStrava.setOnClickListener(view -> {
                    if (isPremium) {
                        StravaAuthManager.getInstance().startAuthorization(SettingsSyncActivity.this);
                        metrics.onLinkStrava();
                    } else {
                        new FragmentDialogGoPremiumWeb().show(getSupportFragmentManager(), "FragmentDialogPremium");
                    }
                });

                botonConectarStrava.setVisibility(View.VISIBLE);
                botonDesconectarStrava.setVisibility(View.GONE);
            }
            break;
            // Any other value changes nothing.
            default:
                break;
        }
    }
}
