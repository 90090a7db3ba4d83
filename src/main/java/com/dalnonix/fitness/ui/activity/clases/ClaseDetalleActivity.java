/*
 * Shows the detail screen for one fitness class received as the "extra_clase" intent extra, and
 * gates the start of its video session. onCreate binds the views and fills the header from the
 * received object at once. It then either fetches the full detail through the class's JSON URL or,
 * when the ViewModel already holds a fetched copy, re-renders from it without a network call.
 * refreshViewDetailClase and lanzarSesion read only the ViewModel copy. The start button runs a
 * chain of checks (premium, PAR-Q, connected sensors, network) before ClaseVideoActivity opens.
 * Layout branches on R.bool.isLarge, and the Chromecast listener is attached in onResume and
 * detached in onPause.
 */
package com.dalnonix.fitness.ui.activity.clases;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseDetalleViewModel;
import com.dalnonix.fitness.ui.activity.BuscarDispositivosActivity;
import com.dalnonix.fitness.ui.dialog.DialogAvisoSinWifi;
import com.dalnonix.fitness.ui.dialog.DialogConectarDispositivo;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentGraficaDetalleClase;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.model.RegistroUserManager;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ParQAloneFragment;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.dialog.DialogDalnonix;
import com.dalnonix.views.graph.WorkoutProfileBigInteractiveView;
import com.dalnonix.views.graph.WorkoutProfileSmallView;
import com.dalnonix.views.manager.DalnonixViewsUtil;
import com.dalnonix.views.manager.ManagerDalnonixImages;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ClaseDetalleActivity extends Hilt_ClaseDetalleActivity {

    /**
     * Used in only one place: when the logged user has no PAR-Q, it is passed to the registration
     * manager before the PAR-Q dialog opens.
     */
    @Inject
    RegistroUserManager userManager;

    /**
     * Survives configuration changes. It holds the fully fetched class, which stays null until the
     * first successful detail request, and the sensors manager. onCreate checks the class to
     * decide between fetching and re-rendering.
     */
    ClaseDetalleViewModel claseDetalleViewModel;

    /**
     * Set to true only when "see more" in portrait forces landscape. onSaveInstanceState stores it
     * so the recreated activity can open the graph dialog.
     */
    private boolean showDetail = false;

    /**
     * Kept as a field because the asynchronous image callback in onCreate writes the blurred
     * bitmap into it.
     */
    private AppCompatImageView imagenClaseBackground;
    /**
     * Preview graph touched only on the small-screen branches. graficaResumen below is touched
     * only on the large-screen branches.
     */
    private WorkoutProfileSmallView previsualGrafica;
    private WorkoutProfileBigInteractiveView graficaResumen;
    /**
     * Spins with R.anim.rotate while a detail request is pending. Both the success and the error
     * paths clear that animation.
     */
    private ProgressBar cargandoDetalleClase;
    private View botonEmpezar;
    private TextViewDalnonix nombreClase;
    private TextViewDalnonix nombreInstructorClase;
    private TextViewDalnonix descripcionClase;
    private TextViewDalnonix puntuacionClase;
    private TextViewDalnonix idiomaClase;
    private TextViewDalnonix dificultadClase;
    private TextViewDalnonix onlyAudioEnableClase;
    private ButtonDalnonix botonReintentarCarga;
    private ButtonDalnonix botonVerMas;
    private View contenidoPremiumClase;
    /**
     * Null until onCreateOptionsMenu runs. settingMenuDispositivos does nothing while it is null,
     * since onResume can run before the menu exists.
     */
    private Menu menuDispositivos;

    private void configurarVistasErrorCargaClase() {
        // On large screens an error hides the spinner and start button and shows the retry
        // button. Small screens show the retry button and hide the rest.
        if (getResources().getBoolean(R.bool.isLarge)) {
            // Stops the rotate animation started in refreshDataDetailClase before hiding the
            // spinner. The small-screen branch repeats the same order.
            cargandoDetalleClase.clearAnimation();
            cargandoDetalleClase.setVisibility(View.GONE);
            botonReintentarCarga.setVisibility(View.VISIBLE);
            botonEmpezar.setVisibility(View.GONE);
        } else {
            cargandoDetalleClase.clearAnimation();
            // INVISIBLE, unlike GONE on large screens, keeps each view's space, so the small
            // layout does not shift when the retry button replaces them.
            cargandoDetalleClase.setVisibility(View.INVISIBLE);
            botonReintentarCarga.setVisibility(View.VISIBLE);
            botonEmpezar.setVisibility(View.INVISIBLE);
            previsualGrafica.setVisibility(View.INVISIBLE);
            botonVerMas.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Network gate and the last step before the session. On Wi-Fi it launches at once. On mobile
     * data a warning dialog lets the user open Wi-Fi settings or start anyway. With no connection
     * an information dialog is shown and nothing launches. Called from the start button and from
     * the connect-device dialog.
     */
    final void iniciarClase() {
        if (DalnonixUtilFitness.isConnected(ClaseDetalleActivity.this) && DalnonixUtilFitness.isConnectedWifi(ClaseDetalleActivity.this)) {
            lanzarSesion();
        } else if (DalnonixUtilFitness.isConnected(ClaseDetalleActivity.this) && DalnonixUtilFitness.isConnectedMobile(ClaseDetalleActivity.this)) {
            DialogAvisoSinWifi dialogAvisoSinWifi = new DialogAvisoSinWifi(ClaseDetalleActivity.this);
            dialogAvisoSinWifi.setOnDialogAvisoSinWifi(new DialogAvisoSinWifi.OnDialogAvisoSinWifi() {
                @Override
                public void onAjustesWifi() {
                    // Only opens the system Wi-Fi settings. Nothing here starts the session
                    // afterwards.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void onEmpezarClase() {
                    lanzarSesion();
                }
            });
            dialogAvisoSinWifi.show();
        } else {
            // No connectivity at all: the dialog only informs, and the class is not started.
            DialogDalnonix dialogDalnonix = new DialogDalnonix(ClaseDetalleActivity.this);
            dialogDalnonix.setTitulo(getString(R.string.dialog_sin_red_titulo));
            dialogDalnonix.setTexto(getString(R.string.dialog_sin_red_texto));
            dialogDalnonix.setTextoAceptar(getString(R.string.dialog_sin_red_aceptar));
            dialogDalnonix.show();
        }
    }

    /**
     * Records the start date in analytics, then passes the ViewModel's fetched class, not the
     * intent extra, to the video screen under the same "extra_clase" key. The start button becomes
     * visible only in refreshViewDetailClase, after the ViewModel has been filled.
     */
    private void lanzarSesion() {
        AnaltyticsManagerFitness.inGameDates(new Date());
        Intent ClaseSesion = new Intent(ClaseDetalleActivity.this, ClaseVideoActivity.class);
        ClaseSesion.putExtra("extra_clase", claseDetalleViewModel.getDalnonixClaseFitness());
        startActivity(ClaseSesion);
    }

    /**
     * Puts the screen into its loading state, then requests the full class detail from the summary
     * object's JSON URL. The retry button calls this again with the original intent object. A
     * non-null response renders; a null response or an error shows the retry state.
     */
    private void refreshDataDetailClase(DalnonixClaseFitness dalnonixClaseFitness) {
        if (getResources().getBoolean(R.bool.isLarge)) {
            cargandoDetalleClase.setVisibility(View.VISIBLE);
            cargandoDetalleClase.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            botonReintentarCarga.setVisibility(View.GONE);
            botonEmpezar.setVisibility(View.INVISIBLE);
            graficaResumen.setVisibility(View.INVISIBLE);
        } else {
            cargandoDetalleClase.setVisibility(View.VISIBLE);
            cargandoDetalleClase.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
            botonReintentarCarga.setVisibility(View.INVISIBLE);
            botonEmpezar.setVisibility(View.INVISIBLE);
            previsualGrafica.setVisibility(View.INVISIBLE);
            botonVerMas.setVisibility(View.INVISIBLE);
        }

        // The callback parameter shares the outer parameter's name, so inside onResponseOk the
        // name refers to the fetched object, not the summary.
        ManagerApiWebFitness.getInscance(this).requestClassDetail(dalnonixClaseFitness.getJsonUrl(), new ConnectionResponseListener<DalnonixClaseFitness>() {
            @Override
            public void onResponseOk(DalnonixClaseFitness dalnonixClaseFitness) {
                if (dalnonixClaseFitness != null) {
                    // Must be stored before rendering, because refreshViewDetailClase reads every
                    // value from the ViewModel and never from this parameter.
                    claseDetalleViewModel.setDalnonixClaseFitness(dalnonixClaseFitness);
                    refreshViewDetailClase();
                } else {
                    configurarVistasErrorCargaClase();
                }
            }

            @Override
            public void onResponseError(String messageError, int codResponseJson) {
                // The message and the response code are ignored, so every failure leads to the
                // same retry state.
                configurarVistasErrorCargaClase();
            }
        });
    }

    /**
     * Renders the whole detail from the ViewModel's class, which must be non-null here. Runs after
     * a successful fetch and from onCreate when a recreated activity finds the class already
     * fetched. It also switches the loading views to their ready state.
     */
    private void refreshViewDetailClase() {

        String nombreC = !TextUtils.isEmpty(claseDetalleViewModel.getDalnonixClaseFitness().getTitle()) ? claseDetalleViewModel.getDalnonixClaseFitness().getTitle() : "";
        // Duration in milliseconds goes through Constantes.formatoMinutos as a Date, then an
        // apostrophe and the title. For example, if the formatter yields "45" and the title is
        // "Sprint", the text is "45' Sprint"; an empty title leaves "45' ".
        String tituloClase = Constantes.formatoMinutos.format(new Date(claseDetalleViewModel.getDalnonixClaseFitness().getDuration())) + "' " + nombreC;
        nombreClase.setText(tituloClase);

        String nombreI = !TextUtils.isEmpty(claseDetalleViewModel.getDalnonixClaseFitness().getInstructorName()) ? claseDetalleViewModel.getDalnonixClaseFitness().getInstructorName() : "";
        nombreInstructorClase.setText(nombreI);

        // Same premium test the start button applies at tap time. Here it only toggles the banner;
        // tapping start is what shows the upsell.
        DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado();
        if (DalnonixUtilFitness.showAlertPremiumContent(claseDetalleViewModel.getDalnonixClaseFitness(), DalnonixUtilFitness.isUserPremium(this, dalnonixUser))) {
            contenidoPremiumClase.setVisibility(View.VISIBLE);
        } else {
            contenidoPremiumClase.setVisibility(View.GONE);
        }

        // Levels 0 to 4 map to the five difficulty strings. Any other value leaves whatever text
        // onCreate or the layout already set.
        switch (claseDetalleViewModel.getDalnonixClaseFitness().getLevel()) {
            case 0:
                dificultadClase.setText(R.string.nivel_facil);
                break;
            case 1:
                dificultadClase.setText(R.string.nivel_medio);
                break;
            case 2:
                dificultadClase.setText(R.string.nivel_dificil);
                break;
            case 3:
                dificultadClase.setText(R.string.nivel_muy_dificil);
                break;
            case 4:
                dificultadClase.setText(R.string.nivel_extreme);
                break;
        }

        // A case-insensitive substring test: any language code containing "es" shows Spanish, and
        // every other value shows English.
        if (claseDetalleViewModel.getDalnonixClaseFitness().getLanguage().toLowerCase().contains("es")) {
            idiomaClase.setText(R.string.idioma_espanol);
        } else {
            idiomaClase.setText(R.string.idioma_ingles);
        }

        // Large layout: the spinner and retry button are removed from layout, and the full
        // interactive graph is shown instead of the preview.
        if (getResources().getBoolean(R.bool.isLarge)) {
            //versiones grandes
            cargandoDetalleClase.clearAnimation();
            cargandoDetalleClase.setVisibility(View.GONE);
            botonReintentarCarga.setVisibility(View.GONE);
            botonEmpezar.setVisibility(View.VISIBLE);
            graficaResumen.setVisibility(View.VISIBLE);

            // Duration is set before the segments, which come from converting the fetched class.
            graficaResumen.setDuration(claseDetalleViewModel.getDalnonixClaseFitness().getDuration());
            graficaResumen.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(claseDetalleViewModel.getDalnonixClaseFitness()));

            // These four views are looked up on each render rather than cached in fields. They are
            // only touched on the large-screen path.
            TextView tiempoClase = findViewById(R.id.tiempoClase);
            TextView ifClase = findViewById(R.id.ifClase);
            TextView tipoClase = findViewById(R.id.tipoClase);
            TextView tssClase = findViewById(R.id.tssClase);

            // Same minutes formatting as the title, without the class name. For example, "45"
            // becomes "45'".
            tiempoClase.setText(String.format("%s'", Constantes.formatoMinutos.format(new Date(claseDetalleViewModel.getDalnonixClaseFitness().getDuration()))));
            ifClase.setText(String.valueOf(claseDetalleViewModel.getDalnonixClaseFitness().getIntensityFactor()));
            tssClase.setText(String.valueOf(claseDetalleViewModel.getDalnonixClaseFitness().getTss()));

            // Training types 0 to 5 map to labels, with 1 and 5 both showing the endurance string.
            // Other values leave the text unchanged.
            switch (claseDetalleViewModel.getDalnonixClaseFitness().getTrainingType()) {
                case 0:
                    tipoClase.setText(R.string.clase_tipo_recovery);
                    break;
                case 1:
                    tipoClase.setText(R.string.clase_tipo_endurance);
                    break;
                case 2:
                    tipoClase.setText(R.string.clase_tipo_tempo);
                    break;
                case 3:
                    tipoClase.setText(R.string.clase_tipo_threshold);
                    break;
                case 4:
                    tipoClase.setText(R.string.clase_tipo_vo2);
                    break;
                case 5:
                    tipoClase.setText(R.string.clase_tipo_endurance);
                    break;
            }

            // Adds a power tab, then a pulse tab. TabLayout selects the first tab added to an
            // empty layout, and that happens before the listener below is attached.
            TabLayout tabLayoutIntensidad = findViewById(R.id.tabLayoutIntensidad);
            TabLayout.Tab tabPotencia = tabLayoutIntensidad.newTab();
            tabPotencia.setText(R.string.clase_detalle_potencia);
            tabLayoutIntensidad.addTab(tabPotencia);
            TabLayout.Tab tabPulso = tabLayoutIntensidad.newTab();
            tabPulso.setText(R.string.clase_detalle_pulso);
            tabLayoutIntensidad.addTab(tabPulso);

            // The selected tab is identified by comparing its text with the power string, not by
            // position. Any tab whose text differs, or whose text is null, selects type 1.
            tabLayoutIntensidad.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // 0: grafica de potencia, 1: grafica de pulso
                    if (tab.getText() != null && getString(R.string.clase_detalle_potencia).contentEquals(tab.getText())) {
                        graficaResumen.setTypeActivity(0);
                    } else {
                        graficaResumen.setTypeActivity(1);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            //versiones small (celular)
            cargandoDetalleClase.clearAnimation();
            cargandoDetalleClase.setVisibility(View.INVISIBLE);
            botonReintentarCarga.setVisibility(View.INVISIBLE);
            botonEmpezar.setVisibility(View.VISIBLE);
            previsualGrafica.setVisibility(View.VISIBLE);
            botonVerMas.setVisibility(View.VISIBLE);

            // The small preview gets the same duration and segments as the large graph.
            previsualGrafica.setMostrarIndicador(false, false);
            previsualGrafica.setDuration(claseDetalleViewModel.getDalnonixClaseFitness().getDuration());
            previsualGrafica.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(claseDetalleViewModel.getDalnonixClaseFitness()));
        }

        // TextUtils.isEmpty is true for both null and "", so either hides the description entirely
        // with GONE.
        if (!TextUtils.isEmpty(claseDetalleViewModel.getDalnonixClaseFitness().getDescription())) {
            descripcionClase.setVisibility(View.VISIBLE);
            descripcionClase.setText(claseDetalleViewModel.getDalnonixClaseFitness().getDescription());
        } else {
            descripcionClase.setVisibility(View.GONE);
        }

        // Rate followed by the vote count in parentheses. For example, a rate of 4 with 120 votes
        // shows "4 (120)".
        String infoPuntuacion = claseDetalleViewModel.getDalnonixClaseFitness().getRate() + " (" + claseDetalleViewModel.getDalnonixClaseFitness().getRateCount() + ")";
        puntuacionClase.setText(infoPuntuacion);

        ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_start_off);
        ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_start_off);
        ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_start_off);
        ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate4)).setImageResource(R.drawable.ic_start_off);
        ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate5)).setImageResource(R.drawable.ic_start_off);
        
        // All five stars were just reset to off, so a re-render with a lower rate keeps no stale
        // stars. Rates 1 to 5 then turn on that many, starting at the first. For example, rate 3
        // lights stars 1 to 3 and leaves 4 and 5 off. Any other value leaves all five off.
        switch (claseDetalleViewModel.getDalnonixClaseFitness().getRate()) {
            case 1:
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                break;
            case 2:
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                break;
            case 3:
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_star_on);
                break;
            case 4:
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate4)).setImageResource(R.drawable.ic_star_on);
                break;
            case 5:
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate4)).setImageResource(R.drawable.ic_star_on);
                ((ImageView) ClaseDetalleActivity.this.findViewById(R.id.startRate5)).setImageResource(R.drawable.ic_star_on);
                break;
        }

        // Driven by an app-wide setting read through DalnonixUtilFitness, not by a field of the
        // class.
        if (DalnonixUtilFitness.isVideoAudioOnlyEnable(this)) {
            onlyAudioEnableClase.setVisibility(View.VISIBLE);
        } else {
            onlyAudioEnableClase.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the three sensor icons in the toolbar menu, and does nothing before the menu is
     * created. The pulse icon is on for sensor type 16, power for type 1 or 2, and cadence for
     * type 1, 8 or 12. Called from onCreateOptionsMenu and from every onResume.
     */
    private void settingMenuDispositivos() {
        if (menuDispositivos != null) {
            // With zero connected devices all three icons are forced off without querying
            // individual sensor types.
            if (claseDetalleViewModel.getManagerDalnonixSensors().getConnectedDevices().size() > 0) {
                // comprueba por tipo de sensor si hay alguno conectado
                if (ManagerDalnonixSensors.getInstance(this).hasSensor(16)) {
                    menuDispositivos.findItem(R.id.menu_pulso).setIcon(R.drawable.ic_menu_pulso);
                } else {
                    menuDispositivos.findItem(R.id.menu_pulso).setIcon(R.drawable.ic_menu_pulso_off);
                }
                if (ManagerDalnonixSensors.getInstance(this).hasSensor(1) || ManagerDalnonixSensors.getInstance(this).hasSensor(2)) {
                    menuDispositivos.findItem(R.id.menu_power).setIcon(R.drawable.ic_menu_potencia);
                } else {
                    menuDispositivos.findItem(R.id.menu_power).setIcon(R.drawable.ic_menu_potencia_off);
                }
                if (ManagerDalnonixSensors.getInstance(this).hasSensor(1) || ManagerDalnonixSensors.getInstance(this).hasSensor(8) || ManagerDalnonixSensors.getInstance(this).hasSensor(12)) {
                    menuDispositivos.findItem(R.id.menu_cadencia).setIcon(R.drawable.ic_menu_cadencia);
                } else {
                    menuDispositivos.findItem(R.id.menu_cadencia).setIcon(R.drawable.ic_menu_cadencia_off);
                }
            } else {
                menuDispositivos.findItem(R.id.menu_power).setIcon(R.drawable.ic_menu_potencia_off);
                menuDispositivos.findItem(R.id.menu_pulso).setIcon(R.drawable.ic_menu_pulso_off);
                menuDispositivos.findItem(R.id.menu_cadencia).setIcon(R.drawable.ic_menu_cadencia_off);
            }
        }
    }

    /**
     * Shared by the three sensor menu items and by the "connect device" choice of the dialog shown
     * from the start button.
     */
    public void irBuscarDispositivos() {
        startActivity(new Intent(ClaseDetalleActivity.this, BuscarDispositivosActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the event is still logged as the activity finishes. The toolbar
        // home item also routes here, so both back paths are logged.
        AnaltyticsManagerFitness.detailClassBackButton(this, claseDetalleViewModel.getDalnonixClaseFitness());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clase_detalle);

        // ViewModelProviders returns the same instance across rotations. The sensors manager is
        // set only on first creation, when the ViewModel has none yet.
        claseDetalleViewModel = ViewModelProviders.of(this).get(ClaseDetalleViewModel.class);
        if (claseDetalleViewModel.getManagerDalnonixSensors() == null) {
            claseDetalleViewModel.setManagerDalnonixSensors(ManagerDalnonixSensors.getInstance(this));
        }

        // The extra is read as a Serializable. If it is missing, or if the intent or its extras
        // are absent, the else branch at the end logs and finishes the activity.
        DalnonixClaseFitness dalnonixClaseFitness = null;
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("extra_clase")) {
            dalnonixClaseFitness = (DalnonixClaseFitness) getIntent().getExtras().getSerializable("extra_clase");
        }
        if (dalnonixClaseFitness != null) {
            // Logged on every onCreate, including recreations after rotation.
            AnaltyticsManagerFitness.detailClassView(this, dalnonixClaseFitness);
            Toolbar mToolbarView = findViewById(R.id.toolbarView);
            CollapsingToolbarLayout mCTLayout = findViewById(R.id.ctlLayout);

            final RelativeLayout capaResumenClase = findViewById(R.id.capaResumenClase);

            final AppCompatImageView imagenClase = findViewById(R.id.imagenClase);
            final View capaImageClaseBackground = findViewById(R.id.capaImageClaseBackground);
            imagenClaseBackground = findViewById(R.id.imagenClaseBackground);

            previsualGrafica = findViewById(R.id.previsualGrafica);
            graficaResumen = findViewById(R.id.graficaResumen);
            botonReintentarCarga = findViewById(R.id.botonReintentarCarga);
            cargandoDetalleClase = findViewById(R.id.cargandoDetalleClase);
            botonEmpezar = findViewById(R.id.botonEmpezar);
            botonVerMas = findViewById(R.id.verMas);

            nombreClase = findViewById(R.id.nombreClase);
            nombreInstructorClase = findViewById(R.id.nombreInstructorClase);
            descripcionClase = findViewById(R.id.descripcionClase);
            puntuacionClase = findViewById(R.id.puntuacionClase);
            idiomaClase = findViewById(R.id.idiomaClase);
            dificultadClase = findViewById(R.id.dificultadClase);
            onlyAudioEnableClase = findViewById(R.id.onlyAudioEnableClase);
            contenidoPremiumClase = findViewById(R.id.contenidoPremiumClase);

            // The collapsing toolbar is null-checked while the toolbar is not, so the toolbar must
            // exist in every layout variant.
            if (mCTLayout != null) {
                mCTLayout.setTitleEnabled(false);
            }
            mToolbarView.setTitle("");
            // Pushes the toolbar content down by the status bar height. The header images below
            // add the same height for the same reason.
            mToolbarView.setPadding(0, DalnonixViewsUtil.getStatusBarHeight(this), 0, 0);

            mToolbarView.setNavigationIcon(R.drawable.ic_arrow_back);

            setSupportActionBar(mToolbarView);

            // The small thumbnail comes from the intent object, so the image appears before the
            // detail request finishes.
            ManagerDalnonixImages.loadImagen(this, Uri.parse(dalnonixClaseFitness.getSmallThumbnailUrl()), imagenClase);

            if (getResources().getBoolean(R.bool.isLarge)) {
                RelativeLayout.LayoutParams params;
                //tamaño de fotografia de clase en version large
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Large portrait header height is 70% of the screen width plus the status bar,
                    // truncated to int. For example, a width of 1200 px with a 50 px status bar
                    // gives 840 + 50 = 890 px. Landscape uses the screen height instead.
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (((double) getResources().getDisplayMetrics().widthPixels * 0.7) + DalnonixViewsUtil.getStatusBarHeight(this)));
                } else {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (((double) getResources().getDisplayMetrics().heightPixels * 0.7) + DalnonixViewsUtil.getStatusBarHeight(this)));
                }
                capaImageClaseBackground.setLayoutParams(params);

                // The big thumbnail loads asynchronously. When it arrives, the callback blurs it
                // and sets it as the background, casting to BitmapDrawable to reach the bitmap.
                Uri imagenBackground = Uri.parse(dalnonixClaseFitness.getBigThumbnailUrl());
                ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
                options.setOnImagenListener(new ManagerDalnonixImages.OnImagenListener() {
                    @Override
                    public void onImagenCargada(Drawable drawable) {
                        if (drawable != null) {
                            if (imagenClaseBackground != null) {
                                imagenClaseBackground.setImageBitmap(ManagerDalnonixImages.blurImagen(ClaseDetalleActivity.this, ((BitmapDrawable) drawable).getBitmap(), 0.6f, 16f));
                            }
                        }
                    }
                });
                ManagerDalnonixImages.loadImagen(this, imagenBackground, options);
            } else {
                RelativeLayout.LayoutParams params;
                CollapsingToolbarLayout.LayoutParams layoutParamaCollapsin;
                //tamaño de fotografia de clase en version small
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Small portrait: the header is as tall as the screen is wide, plus the status
                    // bar. For example, 1080 + 63 = 1143 px. The same height goes to both the
                    // image and the summary layer.
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels + DalnonixViewsUtil.getStatusBarHeight(this));
                    layoutParamaCollapsin = new CollapsingToolbarLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels + DalnonixViewsUtil.getStatusBarHeight(this));
                } else {
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (((double) getResources().getDisplayMetrics().heightPixels * 0.7) + DalnonixViewsUtil.getStatusBarHeight(this)));
                    layoutParamaCollapsin = new CollapsingToolbarLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (((double) getResources().getDisplayMetrics().heightPixels * 0.7) + DalnonixViewsUtil.getStatusBarHeight(this)));
                }
                imagenClase.setLayoutParams(params);
                capaResumenClase.setLayoutParams(layoutParamaCollapsin);

                // In portrait this sets showDetail and requests landscape. The resulting
                // recreation lets onCreate see the saved flag and open the graph dialog. Already
                // in landscape, the dialog opens directly with the fetched class.
                botonVerMas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            showDetail = true;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                        } else {
                            FragmentGraficaDetalleClase fragmentGraficaDetalleClase = new FragmentGraficaDetalleClase();
                            fragmentGraficaDetalleClase.setDalnonixClaseFitness(claseDetalleViewModel.getDalnonixClaseFitness());
                            fragmentGraficaDetalleClase.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                        }
                    }
                });
            }

            // The local variable is assigned twice above, so it is not effectively final, and the
            // anonymous listener below needs this final copy.
            final DalnonixClaseFitness finalClase = dalnonixClaseFitness;

            botonReintentarCarga.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries with the intent's summary object, whose JSON URL drives the request,
                    // not with the ViewModel's copy.
                    refreshDataDetailClase(finalClase);
                }
            });

            // Gates the start in order: premium upsell, PAR-Q questionnaire, connected-device
            // prompt, then the network gate in iniciarClase. Each gate that fires stops here, and
            // nothing in this handler resumes the start after the premium or PAR-Q dialogs close.
            botonEmpezar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnaltyticsManagerFitness.detailClassStartButton(ClaseDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());

                    // The user is read again at tap time, so premium or PAR-Q changes made since
                    // the last render are taken into account.
                    DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(ClaseDetalleActivity.this).obtenerUsuarioLogado();
                    if (DalnonixUtilFitness.showAlertPremiumContent(claseDetalleViewModel.getDalnonixClaseFitness(), DalnonixUtilFitness.isUserPremium(ClaseDetalleActivity.this, dalnonixUser))) {
                        FragmentDialogGoPremiumWeb fragmentDialogGoPremiumWeb = new FragmentDialogGoPremiumWeb();
                        fragmentDialogGoPremiumWeb.show(getSupportFragmentManager(), "FragmentDialogGoPremiumWeb");
                    } else {
                        if (ManagerDalnonixDataRegistro.dalnonixUserHasParQ(dalnonixUser)) {
                            // With no connected devices, a dialog offers device search or starting
                            // anyway. Its view is logged right after show.
                            if (claseDetalleViewModel.getManagerDalnonixSensors().getConnectedDevices().size() == 0) {
                                DialogConectarDispositivo dialogConectarDispositivo = new DialogConectarDispositivo(ClaseDetalleActivity.this);
                                dialogConectarDispositivo.setOnDialogConectarDispositivoListener(new DialogConectarDispositivo.OnDialogConectarDispositivoListener() {
                                    @Override
                                    public void onConectarDispositivo() {
                                        AnaltyticsManagerFitness.detailClassAlertDeviceSearchButton(ClaseDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
                                        irBuscarDispositivos();
                                    }

                                    @Override
                                    public void onEmpezarClase() {
                                        AnaltyticsManagerFitness.detailClassAlertDeviceContinueButton(ClaseDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
                                        iniciarClase();
                                    }
                                });
                                dialogConectarDispositivo.show();
                                AnaltyticsManagerFitness.detailClassAlertDeviceView(ClaseDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
                            } else {
                                iniciarClase();
                            }
                        } else {
                            // The PAR-Q dialog uses the registration manager, made here with this screen's user manager.
                            ManagerDalnonixRegistroUsuarios.getInstance(ClaseDetalleActivity.this, userManager);
                            ParQAloneFragment mDialogParQFragment = new ParQAloneFragment();
                            mDialogParQFragment.show(getSupportFragmentManager(), "ParQAloneFragment");
                        }
                    }
                }
            });

            // Header fields are filled from the intent object so they appear while loading.
            // refreshViewDetailClase later overwrites them with the fetched values, using the same
            // formatting.
            String nombreCl = !TextUtils.isEmpty(dalnonixClaseFitness.getTitle()) ? dalnonixClaseFitness.getTitle() : "";
            String tituloClas = Constantes.formatoMinutos.format(new Date(dalnonixClaseFitness.getDuration())) + "' " + nombreCl;
            nombreClase.setText(tituloClas);

            String nombreIns = !TextUtils.isEmpty(dalnonixClaseFitness.getInstructorName()) ? dalnonixClaseFitness.getInstructorName() : "";
            nombreInstructorClase.setText(nombreIns);

            switch (dalnonixClaseFitness.getLevel()) {
                case 0:
                    dificultadClase.setText(R.string.nivel_facil);
                    break;
                case 1:
                    dificultadClase.setText(R.string.nivel_medio);
                    break;
                case 2:
                    dificultadClase.setText(R.string.nivel_dificil);
                    break;
                case 3:
                    dificultadClase.setText(R.string.nivel_muy_dificil);
                    break;
                case 4:
                    dificultadClase.setText(R.string.nivel_extreme);
                    break;
            }

            if (dalnonixClaseFitness.getLanguage().toLowerCase().contains("es")) {
                idiomaClase.setText(R.string.idioma_espanol);
            } else {
                idiomaClase.setText(R.string.idioma_ingles);
            }

            // A null ViewModel class means first creation, or an earlier fetch that never
            // succeeded, and triggers a request. Otherwise, as after a rotation, the view is
            // rebuilt without a network call.
            if (claseDetalleViewModel.getDalnonixClaseFitness() == null) {
                refreshDataDetailClase(dalnonixClaseFitness);
            } else {
                refreshViewDetailClase();
            }

            if (savedInstanceState != null) {
                // True only after the portrait "see more" forced landscape. The flag is reset so
                // later saves do not reopen the dialog on each rotation.
                if (savedInstanceState.getBoolean("extra_show_detail", false)) {
                    showDetail = false;
                    FragmentGraficaDetalleClase fragmentGraficaDetalleClase = new FragmentGraficaDetalleClase();
                    fragmentGraficaDetalleClase.setDalnonixClaseFitness(claseDetalleViewModel.getDalnonixClaseFitness());
                    fragmentGraficaDetalleClase.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                }
            }
        } else {
            // No class was passed, so the screen has nothing to show and closes.
            Log.v("DALNONIX_FITNESS", "No se ha pasado la clase...");
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates the sensor menu and keeps a reference so settingMenuDispositivos can update its
        // icons from onResume as well.
        getMenuInflater().inflate(R.menu.menu_dispositivos_detalle, menu);
        menuDispositivos = menu;

        // Binds the media route item to the Cast framework, which shows and handles the Chromecast
        // button.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(this, menuDispositivos, R.id.media_route_menu_item);

        settingMenuDispositivos();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // All three sensor icons open the same device search screen. The home item goes through
        // onBackPressed so its analytics event is logged.
        switch (item.getItemId()) {
            case R.id.menu_cadencia:
            case R.id.menu_power:
            case R.id.menu_pulso:
                irBuscarDispositivos();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Clears the session listener and unregisters before super, mirroring onResume, so the
        // shared player holds no callback into this activity while it is paused.
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(null);
        ManagerChromecastPlayer.getInstance().unregisterListener();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-initialises the shared player with this activity on every resume, then registers and
        // sets a session listener that only logs when a Chromecast session starts.
        ManagerChromecastPlayer.getInstance().init(this);
        ManagerChromecastPlayer.getInstance().registerListener();
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(new ManagerChromecastPlayer.OnChromecastSessionListener() {
            @Override
            public void onStarted() {
                AnaltyticsManagerFitness.detailClassChromeCastButton(ClaseDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
            }

            @Override
            public void onStarting() {
            }

            @Override
            public void onStopped() {
            }
        });

        // Refreshes the sensor icons, since devices may have changed in the search screen. On the
        // first resume the menu may not exist yet, and onCreateOptionsMenu does the same update
        // then.
        settingMenuDispositivos();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads to reopen the graph dialog after the forced
        // rotation.
        outState.putBoolean("extra_show_detail", showDetail);
    }
}
