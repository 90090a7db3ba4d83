/*
 * Entry activity of the TV app, switching one container between a welcome screen, the registration
 * module and the browse screen through setMode. The mode is kept in MainViewModel and in the saved
 * state. onCreate configures the web API and registration managers, maps login and profile events
 * to browse and logout to registration, then restores or picks the first mode. Activity results go
 * to registration, and one request code leads to a location check and a sensor scan. A static
 * timer resets sensor state one second after destruction unless a new instance starts first.
 */
package com.dalnonix.fitness.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.Explode;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.q.LocationUtil;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core_ui.model.viewmodel.MainViewModel;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvWellcome;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.manager.AnalyticsRegisterManager;
import com.dalnonix.registrousuarios.model.RegistroUserManager;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.dialog.DialogDalnonix;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

@AndroidEntryPoint
public class MainTvActivity extends Hilt_MainTvActivity {

    /** The registration module's user store; its manager is built with it on the first getInstance. */
    @Inject
    RegistroUserManager userManager;

    private MainViewModel mainViewModel;
    /**
     * Static so the next instance can see it: if a new onCreate runs within 1000 ms of onDestroy,
     * as on recreation, the pending reset is cancelled and sensor state survives.
     */
    private static Timer timerClear;

    static {
        // Runs once when the class loads, before any instance inflates layouts, letting AppCompat
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The registration manager gets every result first, whatever its request code.
        ManagerDalnonixRegistroUsuarios.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            // With location off, a dialog offers the system location settings and no scan starts;
            // with it on, Bluetooth sensing is enabled and scanning begins.
            if (!LocationUtil.isLocationEnabled(this)) {
                DialogDalnonix dialogDalnonix = new DialogDalnonix(this);
                dialogDalnonix.setTitulo(getString(R.string.busqueda_encender_location_title));
                dialogDalnonix.setTexto(getString(R.string.busqueda_encender_location_descripcion));
                dialogDalnonix.setTextoCancelar(getString(R.string.busqueda_encender_location_cancel));
                dialogDalnonix.setTextoAceptar(getString(R.string.busqueda_encender_location_aceptar));
                dialogDalnonix.setOnClickListenerAceptar(view -> {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                });
                dialogDalnonix.show();
            } else {
                ManagerDalnonixSensors.getInstance(this).enableBluetoothSensor();
                ManagerDalnonixSensors.getInstance(this).startScan();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // step comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        setContentView(R.layout.activity_main);
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        if (timerClear != null) {
            timerClear.cancel();
            timerClear = null;
        }
        ManagerApiWebFitness.getInscance(this).setConfigurationManager(this, false);
        // This is the first registration-manager call here, ahead of the listener and setMode(1),
        // which use the one-argument getInstance.
        ManagerDalnonixRegistroUsuarios.getInstance(this, userManager).setConfiguracionManager(this, 1, false);
        ManagerDalnonixRegistroUsuarios.getInstance(this).setOnRegisterUsuarioListener(new ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener() {
            @Override
            public void onUserLogin() {
                DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(MainTvActivity.this).obtenerUsuarioLogado();
                // Analytics errors are caught so that a login still reaches setMode(2).
                try {
                    AnalyticsRegisterManager.setLoginDalnonixUser(dalnonixUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setMode(2);
            }

            @Override
            public void onUserBioProfileComplete() {
                setMode(2);
            }

            @Override
            public void onUserBioProfileNoComplete() {
                setMode(2);
            }

            @Override
            public void onUserLogout() {
                setMode(1);
            }

            @Override
            public void onAction(String key) {

            }
        });

        // A mode saved by onSaveInstanceState overrides the ViewModel's value when present.
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey("mode")) {
                mainViewModel.setMode(savedInstanceState.getInt("mode"));
            }
        }
        // A negative mode means no screen has been chosen yet: welcome (0) if shouldShowWellcome
        // says so, else registration (1). Any other value is applied again to rebuild its theme
        // and fragment.
        if (mainViewModel.getMode() < 0) {
            boolean muestro = DalnonixUtilFitness.shouldShowWellcome(this);
            if (muestro) {
                setMode(0);
            } else {
                setMode(1);
            }
        } else {
            setMode(mainViewModel.getMode());
        }

        b.a.a.b_2.d().a(this, 0);
        b.a.a.b_2.d().a(this, 1);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The task holds the local timer so it can cancel its own Timer after the single run,
        // which ends the timer thread.
        final Timer timer = new Timer();
        timerClear = timer;
        timerClear.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.v("DALNONIX_FITNESS", "Se resetea todo");
                b.a.a.b_2.d().a();
                ManagerDalnonixSensors.getInstance(MainTvActivity.this).reset();
                timer.cancel();
            }
        }, 1000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate under the same "mode" key.
        outState.putInt("mode", mainViewModel.getMode());
        super.onSaveInstanceState(outState);
    }

    /**
     * Stores the mode in MainViewModel first, so a value with no case, such as 5, is kept but
     * changes no screen. Each case forces its theme before building the fragment; mode 1, for
     * example, sets the home theme and hands the container to the registration module.
     */
    public void setMode(int mode) {
        try {
            mainViewModel.setMode(mode);
            switch (mode) {
                case 0:
                    getTheme().applyStyle(R.style.AppThemeDalnonix_Leanback_OnBoarding, true);
                    getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, FragmentTvWellcome.getInstance(), "FragmentTvWellcome").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
                    break;
                case 1:
                    getTheme().applyStyle(R.style.AppTheme_Home, true);
                    ManagerDalnonixRegistroUsuarios.getInstance(this).start(R.id.frameLayoutContainer);
                    break;
                case 2:
                    getTheme().applyStyle(R.style.AppThemeDalnonix_Leanback_Browse, true);
                    // No enter animation: while one runs, the browse screen has no focus at its first layout and leanback
                    // then starts its headers transition inside that layout (IllegalStateException with fragment 1.8).
                    getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, FragmentTvMain.getInstance(), "FragmentTvMain").commit();
                    break;

            }
        } catch (Exception e) {
            // A failing theme change or commit, such as a commit after state is saved, is printed
            // and not rethrown, and the stored mode stays.
            e.printStackTrace();
        }


    }
}
