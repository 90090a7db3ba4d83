/*
 * Shows the detail screen of a workout class passed in the Intent extra "extra_clase", then
 * requests its full detail through ManagerApiWebFitness and redraws the screen from the reply. The
 * reply is kept in ClaseDetalleViewModel, which survives recreation such as rotation, so a rebuilt
 * activity redraws from it instead of requesting again. Large screens (R.bool.isLarge) show a big
 * interactive graph with stats, while phones show a small preview and a "see more" button. On
 * phones that button forces landscape and uses the saved showDetail flag to open the graph dialog
 * once the activity has been recreated. The start button checks premium access, the PAR-Q,
 * connected sensors and the network, in that order, before TestVideoActivity is launched. The
 * Chromecast listener is set in onResume and cleared in onPause, and the toolbar menu icons
 * reflect which sensor types are connected.
 */
package com.dalnonix.fitness.ui.activity.test;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.dalnonix.fitness.ui.dialog.DialogConectarDispositivoTest;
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
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Vista del detalle de una clase
 */
@AndroidEntryPoint
public class TestDetalleActivity extends Hilt_TestDetalleActivity {

    /**
     * Injected by Hilt, and read only when the registration manager is built just before the PAR-Q
     * dialog opens.
     */
    @Inject
    RegistroUserManager userManager;

    /**
     * Retained across configuration changes. It holds the sensors manager and, once loaded, the
     * detailed class; a null class means the detail has not been loaded yet or the last load
     * failed.
     */
    ClaseDetalleViewModel claseDetalleViewModel;

    /**
     * Receives the blurred big thumbnail, which is only loaded on large layouts. It is a field
     * because the image-load listener writes to it after onCreate has returned.
     */
    private AppCompatImageView imagenClaseBackground;

    /**
     * Its click listener is only set on phone layouts, and it is only made visible after a
     * successful load.
     */
    private ButtonDalnonix botonVerMas;
    /**
     * Shown only by the phone error path; on large layouts it is always hidden.
     */
    private ButtonDalnonix botonReintentarCarga;

    private TextViewDalnonix nombreClase;
    private TextViewDalnonix nombreInstructorClase;
    private TextViewDalnonix descripcionClase;
    private TextViewDalnonix puntuacionClase;
    private TextViewDalnonix idiomaClase;
    private TextViewDalnonix dificultadClase;
    private TextViewDalnonix onlyAudioEnableClase;

    /**
     * Premium banner, visible when the loaded class triggers the premium alert for the logged-in
     * user.
     */
    private View contenidoPremiumClase;

    /**
     * Phone layout graph preview, shown only after the detail loads.
     */
    private WorkoutProfileSmallView previsualGrafica;
    /**
     * Large layout interactive graph, fed with segments and a power/pulse type taken from the
     * tabs.
     */
    private WorkoutProfileBigInteractiveView graficaResumen;

    private ProgressBar cargandoDetalleClase;
    private View botonEmpezar;

    /**
     * Set when a phone user taps "see more" in portrait just before landscape is forced. It is
     * saved in onSaveInstanceState so the recreated activity opens the graph dialog, and that
     * activity clears it again.
     */
    private boolean showDetail;

    /**
     * Stays null until onCreateOptionsMenu runs, and settingMenuDispositivos does nothing while it
     * is null.
     */
    private Menu menuDispositivos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_detalle);

        // On recreation this returns the same view model instance, so the loaded class and the
        // sensors manager carry over.
        claseDetalleViewModel = ViewModelProviders.of(this).get(ClaseDetalleViewModel.class);

        // The manager is only assigned on the first creation; later creations reuse the one
        // already in the view model.
        if (claseDetalleViewModel.getManagerDalnonixSensors() == null) {
            claseDetalleViewModel.setManagerDalnonixSensors(ManagerDalnonixSensors.getInstance(TestDetalleActivity.this));
        }

        DalnonixClaseFitness extraClase = null;

        // Comprobamos si nos ha llegado una clase
        if (getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("extra_clase")) {
            extraClase = (DalnonixClaseFitness) getIntent().getExtras().getSerializable("extra_clase");
        }

        // Final copy, because extraClase is reassigned and so cannot be captured by the lambdas
        // below.
        final DalnonixClaseFitness clase = extraClase;

        // Without a class there is nothing to show, so the activity logs the problem and finishes.
        if (clase != null) {

            AnaltyticsManagerFitness.detailClassView(TestDetalleActivity.this, extraClase);

            Toolbar toolbarView = findViewById(R.id.toolbarView);
            CollapsingToolbarLayout ctlLayout = findViewById(R.id.ctlLayout);
            RelativeLayout capaResumenClase = findViewById(R.id.capaResumenClase);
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

            // The collapsing title is turned off and the toolbar title is blank. Top padding equal
            // to the status bar height moves the toolbar content below the status bar.
            if (ctlLayout != null) ctlLayout.setTitleEnabled(false);
            toolbarView.setTitle("");
            toolbarView.setPadding(0,DalnonixViewsUtil.getStatusBarHeight(this),0,0);
            toolbarView.setNavigationIcon(R.drawable.ic_arrow_back);
            setSupportActionBar(toolbarView);


            // The small thumbnail is loaded on every layout. The big, blurred one is only loaded
            // on large screens.
            ManagerDalnonixImages.loadImagen(this,
                    Uri.parse(extraClase.getSmallThumbnailUrl()),
                    imagenClase);

            // On large screens the image block height is 70% of the width in portrait, or of the
            // height in landscape, plus the status bar. For example, a width of 1200 px with a 50
            // px status bar gives 840 + 50 = 890 px, and the cast to int truncates any fraction.
            if (getResources().getBoolean(R.bool.isLarge)) {
                // android-large, el tamaño de la imagen es el 70% del ancho (portrait) o del alto (landscape) del dispositivo
                RelativeLayout.LayoutParams paramsImageViewClase;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            paramsImageViewClase = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) ((getResources().getDisplayMetrics().widthPixels * 0.70) + DalnonixViewsUtil.getStatusBarHeight(TestDetalleActivity.this)));
                } else {
                    paramsImageViewClase = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) ((getResources().getDisplayMetrics().heightPixels * 0.70) + DalnonixViewsUtil.getStatusBarHeight(TestDetalleActivity.this)));
                }

                // Only the background layer is resized here; imagenClase and capaResumenClase keep
                // their XML sizes on large screens.
                capaImageClaseBackground.setLayoutParams(paramsImageViewClase);

                // Imagen de fondo "Borrosa"
                Uri uriImageBackground =
                        Uri.parse(extraClase.getBigThumbnailUrl());
                ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
                // The listener gets the loaded drawable, casts it to BitmapDrawable and blurs its
                // bitmap before setting it. A null drawable leaves the background empty.
                options.setOnImagenListener(imagen -> {
                    if (imagen != null) {
                        if (imagenClaseBackground != null) imagenClaseBackground.setImageBitmap(ManagerDalnonixImages.blurImagen(this,((BitmapDrawable)imagen).getBitmap(), 0.6f, 16f));
                    }

                });

                ManagerDalnonixImages.loadImagen(this, uriImageBackground,
                        options);


            } else {
                // Es phone

                RelativeLayout.LayoutParams paramsImageViewClase;
                // Both orientation branches assign this, so the null initial value never reaches
                // setLayoutParams.
                CollapsingToolbarLayout.LayoutParams paramsCapaResumenClase = null;
                // On a phone in portrait the block is a square of the screen width plus the status
                // bar, for example 1080 + 63 = 1143 px. In landscape it is 70% of the height plus
                // the status bar, for example 1080 × 0.70 = 756 + 63 = 819 px.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    // Es portrait, el alto del layout es el ancho de la pantalla más la barra de estado
                    paramsImageViewClase = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            getResources().getDisplayMetrics().widthPixels + DalnonixViewsUtil.getStatusBarHeight(TestDetalleActivity.this));

                    paramsCapaResumenClase = new CollapsingToolbarLayout.LayoutParams(
                            CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                            getResources().getDisplayMetrics().widthPixels + DalnonixViewsUtil.getStatusBarHeight(TestDetalleActivity.this));
                } else {

                    paramsImageViewClase = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) ((getResources().getDisplayMetrics().heightPixels * 0.70)+ DalnonixViewsUtil.getStatusBarHeight(TestDetalleActivity.this)));

                    paramsCapaResumenClase = new CollapsingToolbarLayout.LayoutParams(
                            CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                            (int) ((getResources().getDisplayMetrics().heightPixels * 0.70)+ DalnonixViewsUtil.getStatusBarHeight(TestDetalleActivity.this)));

                }

                // Añadimos el el layout
                imagenClase.setLayoutParams(paramsImageViewClase);

                // The summary layer gets the same height as the image, using
                // CollapsingToolbarLayout params for its place in the collapsing toolbar.
                capaResumenClase.setLayoutParams(paramsCapaResumenClase);

                // Iniciamos la gráfico del detalle
                botonVerMas.setOnClickListener(v -> {
                    // Pasamos el smallphone o tabla a landscape
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The flag is set before the rotation request because the rotation
                        // recreates the activity. onSaveInstanceState then stores true, and
                        // onCreate shows the dialog in landscape.
                        showDetail = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    } else {
                        // Es landscape mostramos el diálogo
                        FragmentGraficaDetalleClase dialogo = new FragmentGraficaDetalleClase();
                        // The dialog gets the detailed class from the view model. The button only
                        // becomes visible after a successful load, so that class is set by the
                        // time it can be tapped.
                        dialogo.setDalnonixClaseFitness(claseDetalleViewModel.getDalnonixClaseFitness());
                        dialogo.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                    }
                });

            }

            // Reintentar carga de los datos
            botonReintentarCarga.setOnClickListener(v -> {
                // The retry sends the class originally passed in, so the same JSON URL is
                // requested again.
                refreshDataDetailClase(clase);
            });

            // Seleccionar la clase, botón Empezar
            botonEmpezar.setOnClickListener(v -> {

                // The start flow is checked in this order: premium gate, then PAR-Q, then sensors,
                // and iniciarTest adds the network check on top.
                AnaltyticsManagerFitness.detailClassStartButton(TestDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());

                DalnonixUser user = ManagerDalnonixDataRegistro.getInstance(TestDetalleActivity.this).obtenerUsuarioLogado();

                // A true result means the content is premium for a non-premium user, so the
                // purchase dialog opens and the flow stops there.
                if (DalnonixUtilFitness.showAlertPremiumContent(claseDetalleViewModel.getDalnonixClaseFitness(), DalnonixUtilFitness.isUserPremium(TestDetalleActivity.this, user))) {
                    // No es gratis y el usuario no es Premium.
                    FragmentDialogGoPremiumWeb premiumWeb = new FragmentDialogGoPremiumWeb();
                    premiumWeb.show(getSupportFragmentManager(), "FragmentDialogGoPremiumWeb");
                } else if (!ManagerDalnonixDataRegistro.dalnonixUserHasParQ(user)) {
                        // El usuario no tiene ficha de cliente
                        // The PAR-Q dialog uses the registration manager, made here with this screen's user manager.
                        ManagerDalnonixRegistroUsuarios.getInstance(TestDetalleActivity.this, userManager);
                        ParQAloneFragment parQAloneFragment = new ParQAloneFragment();
                        parQAloneFragment.show(getSupportFragmentManager(), "ParQAloneFragment");

                } else {
                    // Con un sensor de tipo 2 o 1 conectado empezamos directamente
                    if (claseDetalleViewModel.getManagerDalnonixSensors().hasSensor(2) || claseDetalleViewModel.getManagerDalnonixSensors().hasSensor(1)) {
                        iniciarTest();
                    } else {
                        // Mostramos el diálogo indicando que no tenemos sensores conectados
                        DialogConectarDispositivoTest dialogConectarDispositivoTest = new DialogConectarDispositivoTest(TestDetalleActivity.this);
                        dialogConectarDispositivoTest.setOnDialogConectarDispositivoTestListener(new DialogConectarDispositivoTest.OnDialogConectarDispositivoTestListener() {
                            @Override
                            public void onConectarDispositivo() {
                                AnaltyticsManagerFitness.detailClassAlertDeviceSearchButton(TestDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
                                irBuscarDispositivos();
                            }

                            @Override
                            public void onEmpezarTest() {
                                AnaltyticsManagerFitness.detailClassAlertDeviceContinueButton(TestDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
                                iniciarTest();
                            }
                        });
                        dialogConectarDispositivoTest.show();
                        // The analytics view event is logged right after the dialog is shown.
                        AnaltyticsManagerFitness.detailClassAlertDeviceView(TestDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
                    }
                }

            });


            // The header is filled at once from the passed class so it is not empty while the
            // detail loads. refreshViewDetailClase later overwrites the same fields with the
            // detailed data.
            String titulo = "";
            if (!TextUtils.isEmpty(extraClase.getTitle())) {
                titulo = extraClase.getTitle();
            }

            // The duration is wrapped in a Date and formatted with Constantes.formatoMinutos, then
            // "' " and the title are appended. For example, a formatted "45" with the title "Ride"
            // gives "45' Ride".
            titulo = Constantes.formatoMinutos.format(new Date(extraClase.getDuration())) + "' " + titulo;

            nombreClase.setText(titulo);

            String instructorName = "";
            if (!TextUtils.isEmpty(extraClase.getInstructorName())) {
                instructorName = extraClase.getInstructorName();
            }

            nombreInstructorClase.setText(instructorName);

            // Levels 0 to 4 map to the five difficulty strings. Any other value leaves the view's
            // text unchanged.
            switch (extraClase.getLevel()) {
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

            // Any language code that contains "es" counts as Spanish, so "es-ES" shows Spanish;
            // every other code, such as "en", shows English.
            if (extraClase.getLanguage().toLowerCase().contains("es")) {
                idiomaClase.setText(R.string.idioma_espanol);
            } else {
                idiomaClase.setText(R.string.idioma_ingles);
            }


            // A null class means a first creation or a failed earlier load, so the detail is
            // requested. Otherwise the stored detail is redrawn without a network call.
            if(claseDetalleViewModel.getDalnonixClaseFitness() == null) {
                // Antes de pedir los datos, ponemos en cargando
                refreshDataDetailClase(extraClase);
            } else {
               refreshViewDetailClase();
            }

            if (savedInstanceState != null) {
                // Set only when the activity was recreated by the "see more" rotation; the graph
                // dialog is then opened over the landscape screen.
                if (savedInstanceState.getBoolean("extra_show_detail", false)) {
                    // Cleared so that a later recreation does not open the dialog again unless the
                    // button is tapped again.
                    showDetail = false;
                    FragmentGraficaDetalleClase dialogo = new FragmentGraficaDetalleClase();
                    dialogo.setDalnonixClaseFitness(claseDetalleViewModel.getDalnonixClaseFitness());
                    dialogo.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                }
            }

        } else {
            Log.v("DALNONIX_FITNESS", "No se ha pasado la clase...");
            finish();
        }

    }

    /**
     * Descargar los datos del detalle de la clase
     * @param clase
     */
    private void refreshDataDetailClase(DalnonixClaseFitness clase) {
        // Puts the screen in its loading state before the request. On large screens the retry
        // button is GONE; on phones it is INVISIBLE and keeps its space. The rotating animation is
        // cleared again by both the success and the error path.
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

        // Recargamos la URL
        ManagerApiWebFitness.getInscance(TestDetalleActivity.this).requestClassDetail(clase.getJsonUrl(), new ConnectionResponseListener<DalnonixClaseFitness>() {
            @Override
            public void onResponseError(String mensaje, int codigoError) {
                configurarVistasErrorCargaClase();
            }

            @Override
            public void onResponseOk(DalnonixClaseFitness claseResponse) {

                // A null body is treated like a failed request.
                if (claseResponse != null) {
                    // Pintar la información del detalle
                    claseDetalleViewModel.setDalnonixClaseFitness(claseResponse);
                    refreshViewDetailClase();
                } else {
                    configurarVistasErrorCargaClase();
                }

            }
        });
    }

    /**
     * Refrescar la vista una vez tengo los datos detalle de la clase
     */
    private void refreshViewDetailClase() {

        // Every field is read from the view model's class, which must already be set; both callers
        // make sure it is.
        String titulo = "";
        if (!TextUtils.isEmpty(claseDetalleViewModel.getDalnonixClaseFitness().getTitle())) {
            titulo = claseDetalleViewModel.getDalnonixClaseFitness().getTitle();
        }

        titulo = Constantes.formatoMinutos.format(new Date(claseDetalleViewModel.getDalnonixClaseFitness().getDuration())) + "' " + titulo;

        nombreClase.setText(titulo);

        String instructorName = "";
        if (!TextUtils.isEmpty(claseDetalleViewModel.getDalnonixClaseFitness().getInstructorName())) {
            instructorName = claseDetalleViewModel.getDalnonixClaseFitness().getInstructorName();
        }

        nombreInstructorClase.setText(instructorName);

        // Comprobamos si el contenido es PREMIUM y si el usuario lo es también
        DalnonixUser usuario = ManagerDalnonixDataRegistro.getInstance(TestDetalleActivity.this).obtenerUsuarioLogado();

        if (DalnonixUtilFitness.showAlertPremiumContent(claseDetalleViewModel.getDalnonixClaseFitness(), DalnonixUtilFitness.isUserPremium(TestDetalleActivity.this, usuario))) {
            contenidoPremiumClase.setVisibility(View.VISIBLE);
        } else {
            contenidoPremiumClase.setVisibility(View.GONE);
        }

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

        if (claseDetalleViewModel.getDalnonixClaseFitness().getLanguage().toLowerCase().contains("es")) {
            idiomaClase.setText(R.string.idioma_espanol);
        } else {
            idiomaClase.setText(R.string.idioma_ingles);
        }

        // Large screens hide the spinner and retry button and show the start button, the
        // interactive graph and its stat labels.
        if (getResources().getBoolean(R.bool.isLarge)) {
            cargandoDetalleClase.clearAnimation();
            cargandoDetalleClase.setVisibility(View.GONE);
            botonReintentarCarga.setVisibility(View.GONE);
            botonEmpezar.setVisibility(View.VISIBLE);
            graficaResumen.setVisibility(View.VISIBLE);

            // Pintar las gráficas Big
            graficaResumen.setDuration(claseDetalleViewModel.getDalnonixClaseFitness().getDuration());
            // The class is turned into workout segments for the graph; the phone preview below
            // uses the same conversion.
            graficaResumen.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(claseDetalleViewModel.getDalnonixClaseFitness()));
            TextViewDalnonix tiempoClase = findViewById(R.id.tiempoClase);
            TextViewDalnonix ifClase = findViewById(R.id.ifClase);
            TextViewDalnonix tipoClase = findViewById(R.id.tipoClase);
            TextViewDalnonix tssClase = findViewById(R.id.tssClase);

            // Uses the same minute formatting as the title, followed by an apostrophe, for example
            // "45'".
            tiempoClase.setText(String.format("%s'", Constantes.formatoMinutos.format(new Date(claseDetalleViewModel.getDalnonixClaseFitness().getDuration()))));
            ifClase.setText(String.valueOf(claseDetalleViewModel.getDalnonixClaseFitness().getIntensityFactor()));
            tssClase.setText(String.valueOf(claseDetalleViewModel.getDalnonixClaseFitness().getTss()));

            // Training types 0 to 5 map to strings, and type 5 reuses the endurance text of type
            // 1. Any other value leaves the label unchanged.
            switch (claseDetalleViewModel.getDalnonixClaseFitness().getTrainingType()){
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

            // Power is added first, then pulse. The listener is attached after the tabs, so the
            // automatic selection of the first tab does not reach it; setTypeActivity is only
            // called when the user switches tabs.
            TabLayout tabLayoutIntensidad = findViewById(R.id.tabLayoutIntensidad);
            TabLayout.Tab potencia = tabLayoutIntensidad.newTab().setText(R.string.clase_detalle_potencia);
            tabLayoutIntensidad.addTab(potencia);
            TabLayout.Tab pulso = tabLayoutIntensidad.newTab().setText(R.string.clase_detalle_pulso);
            tabLayoutIntensidad.addTab(pulso);

            tabLayoutIntensidad.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // 0: potencia, 1: pulso
                    if (tab.getText() != null && TestDetalleActivity.this.getString(R.string.clase_detalle_potencia).contentEquals(tab.getText())) {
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

            // Cargamos las vistas
            cargandoDetalleClase.clearAnimation();
            // Phones use INVISIBLE, not GONE, so the hidden views keep their space in the layout.
            cargandoDetalleClase.setVisibility(View.INVISIBLE);
            botonReintentarCarga.setVisibility(View.INVISIBLE);
            botonEmpezar.setVisibility(View.VISIBLE);
            previsualGrafica.setVisibility(View.VISIBLE);
            botonVerMas.setVisibility(View.VISIBLE);


            // Pintar gráficas previsualizadas
            previsualGrafica.setDuration(claseDetalleViewModel.getDalnonixClaseFitness().getDuration());
            previsualGrafica.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(claseDetalleViewModel.getDalnonixClaseFitness()));
            // The preview graph is drawn without indicators.
            previsualGrafica.setMostrarIndicador(false, false);

        }

        descripcionClase.setText(claseDetalleViewModel.getDalnonixClaseFitness().getDescription());

        // The rating is followed by its count in brackets, for example a rate of 4 with 120
        // ratings shows "4 (120)".
        String textPuntuacion = claseDetalleViewModel.getDalnonixClaseFitness().getRate() + " (" + claseDetalleViewModel.getDalnonixClaseFitness().getRateCount() + ")";
        puntuacionClase.setText(textPuntuacion);


        ImageView imagen1 = findViewById(R.id.startRate1);
        ImageView imagen2 = findViewById(R.id.startRate2);
        ImageView imagen3 = findViewById(R.id.startRate3);
        ImageView imagen4 = findViewById(R.id.startRate4);
        ImageView imagen5 = findViewById(R.id.startRate5);

        // All five stars are switched off first so that a redraw never keeps stars from an earlier
        // rating.
        imagen1.setImageResource(R.drawable.ic_start_off);
        imagen2.setImageResource(R.drawable.ic_start_off);
        imagen3.setImageResource(R.drawable.ic_start_off);
        imagen4.setImageResource(R.drawable.ic_start_off);
        imagen5.setImageResource(R.drawable.ic_start_off);

        // Each case lights the first N stars explicitly, with no fall-through. A rate outside 1 to
        // 5, such as 0, leaves all five stars off.
        switch (claseDetalleViewModel.getDalnonixClaseFitness().getRate()) {
            case 5:
                imagen1.setImageResource(R.drawable.ic_star_on);
                imagen2.setImageResource(R.drawable.ic_star_on);
                imagen3.setImageResource(R.drawable.ic_star_on);
                imagen4.setImageResource(R.drawable.ic_star_on);
                imagen5.setImageResource(R.drawable.ic_star_on);
                break;

            case 4:
                imagen1.setImageResource(R.drawable.ic_star_on);
                imagen2.setImageResource(R.drawable.ic_star_on);
                imagen3.setImageResource(R.drawable.ic_star_on);
                imagen4.setImageResource(R.drawable.ic_star_on);
                break;

            case 3:
                imagen1.setImageResource(R.drawable.ic_star_on);
                imagen2.setImageResource(R.drawable.ic_star_on);
                imagen3.setImageResource(R.drawable.ic_star_on);
                break;

            case 2:
                imagen1.setImageResource(R.drawable.ic_star_on);
                imagen2.setImageResource(R.drawable.ic_star_on);
                break;

            case 1:
                imagen1.setImageResource(R.drawable.ic_star_on);
                break;


        }

        // Comprobar si es una clase que solo le podemos acompañar con audio o no
        if (DalnonixUtilFitness.isVideoAudioOnlyEnable(this)) {
            onlyAudioEnableClase.setVisibility(View.VISIBLE);
        } else {
            onlyAudioEnableClase.setVisibility(View.GONE);
        }

    }

    /**
     * Configura las vistas cuando falla la carga del detalle de la clase
     */
    private void configurarVistasErrorCargaClase() {

        // On large screens the retry button stays hidden on error, so these layouts have no way to
        // retry. Phones show the retry button and hide the start button and the preview.
        if (getResources().getBoolean(R.bool.isLarge)) {
            cargandoDetalleClase.clearAnimation();
            cargandoDetalleClase.setVisibility(View.GONE);
            botonReintentarCarga.setVisibility(View.GONE);
            botonEmpezar.setVisibility(View.GONE);
        } else {
            cargandoDetalleClase.clearAnimation();
            cargandoDetalleClase.setVisibility(View.INVISIBLE);
            botonReintentarCarga.setVisibility(View.VISIBLE);
            botonEmpezar.setVisibility(View.INVISIBLE);
            previsualGrafica.setVisibility(View.INVISIBLE);
            botonVerMas.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Wi-Fi starts the session directly. Mobile data shows a warning dialog with Wi-Fi settings or
     * start anyway. With no connection an information dialog opens and nothing starts.
     */
    final void iniciarTest() {

        // Si estamos conectados a WIFI lanzo la clase
        if (DalnonixUtilFitness.isConnected(this) && DalnonixUtilFitness.isConnectedWifi(this)) {
            lanzarSesion();
        } else if (DalnonixUtilFitness.isConnected(this) && DalnonixUtilFitness.isConnectedMobile(this)) {
            // No estamos conectado a wifi, pero si con los datos, mostrar diálogo
            DialogAvisoSinWifi dialogo = new DialogAvisoSinWifi(this);
            dialogo.setOnDialogAvisoSinWifi(new DialogAvisoSinWifi.OnDialogAvisoSinWifi() {
                @Override
                public void onAjustesWifi() {
                    // Opens the system Wi-Fi settings without starting the class; the user must
                    // press start again after coming back.
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }

                @Override
                public void onEmpezarClase() {
                    lanzarSesion();
                }
            });

            dialogo.show();
        } else {
            // No estamos conectado a Internet, mostramos de mensaje
            DialogDalnonix dialogIrAlDetallePartner = new DialogDalnonix(this);
            dialogIrAlDetallePartner.setTitulo(getString(R.string.dialog_sin_red_titulo));
            dialogIrAlDetallePartner.setTexto(getString(R.string.dialog_sin_red_texto));
            dialogIrAlDetallePartner.setTextoAceptar(getString(R.string.dialog_sin_red_aceptar));
            dialogIrAlDetallePartner.show();
        }
    }

    private void lanzarSesion() {
        // The start date goes to analytics before the video screen opens.
        AnaltyticsManagerFitness.inGameDates(new Date());
        Intent intent = new Intent(TestDetalleActivity.this, TestVideoActivity.class);
        // The detailed class from the view model is passed under the same "extra_clase" key, not
        // the thin class received in the Intent.
        intent.putExtra("extra_clase", claseDetalleViewModel.getDalnonixClaseFitness());
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // super runs first, so the analytics event is logged while the activity is already
        // finishing. The toolbar home button also goes through this method.
        super.onBackPressed();

        AnaltyticsManagerFitness.detailClassBackButton(this, claseDetalleViewModel.getDalnonixClaseFitness());
    }

    /* ***************************************************************************************
     * ACTIVITY PARA GESTIONAR LAS CONEXIONES DE LOS DISPOSITIVOS
     *****************************************************************************************/

    //TODO de momento no escuchamos cuando se conectan dispositivos para refrescar las vistas

    @Override
    protected void onPause() {
        // The session listener and the registration are removed before super, mirroring their
        // setup in onResume so that no callback reaches a paused activity.
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(null);
        ManagerChromecastPlayer.getInstance().unregisterListener();

        super.onPause();

    }

    @Override
    protected void onResume() {
        // Inicializamos el Manager del Chromecast
        ManagerChromecastPlayer.getInstance().init(TestDetalleActivity.this);
        ManagerChromecastPlayer.getInstance().registerListener();
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(new ManagerChromecastPlayer.OnChromecastSessionListener() {
            @Override
            public void onStarting() {

            }

            @Override
            public void onStarted() {
                AnaltyticsManagerFitness.detailClassChromeCastButton(TestDetalleActivity.this, claseDetalleViewModel.getDalnonixClaseFitness());
            }

            @Override
            public void onStopped() {

            }
        });


        // The icons are refreshed on each resume, for example after coming back from
        // BuscarDispositivosActivity. This does nothing if the menu has not been created yet.
        settingMenuDispositivos();

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_dispositivos_detalle, menu);
        menuDispositivos = menu;
        // Attaches the cast button to the media_route_menu_item entry of the inflated menu.
        CastButtonFactory.setUpMediaRouteButton(this, menuDispositivos, R.id.media_route_menu_item);

        // Sets the sensor icons as soon as the menu exists, since onResume may run before the menu
        // has been created.
        settingMenuDispositivos();

        return true;
    }


    private void settingMenuDispositivos () {

        if (menuDispositivos != null) {
            // The connected count comes from the view model's manager, while the type checks use
            // the ManagerDalnonixSensors singleton. Type 16 lights pulse; 1 or 2 lights power; 1,
            // 8 or 12 lights cadence. For example, a device of type 1 alone lights power and
            // cadence but not pulse.
            if (claseDetalleViewModel.getManagerDalnonixSensors().getConnectedDevices().size() > 0) {

                if (ManagerDalnonixSensors.getInstance(TestDetalleActivity.this).hasSensor(16)) {
                    menuDispositivos.findItem(R.id.menu_pulso).setIcon(R.drawable.ic_menu_pulso);
                } else {
                    menuDispositivos.findItem(R.id.menu_pulso).setIcon(R.drawable.ic_menu_pulso_off);
                }

                if (ManagerDalnonixSensors.getInstance(TestDetalleActivity.this).hasSensor(1) || ManagerDalnonixSensors.getInstance(TestDetalleActivity.this).hasSensor(2)) {
                    menuDispositivos.findItem(R.id.menu_power).setIcon(R.drawable.ic_menu_potencia);
                } else {
                    menuDispositivos.findItem(R.id.menu_power).setIcon(R.drawable.ic_menu_potencia_off);
                }

                if (ManagerDalnonixSensors.getInstance(TestDetalleActivity.this).hasSensor(1) || ManagerDalnonixSensors.getInstance(TestDetalleActivity.this).hasSensor(8) || ManagerDalnonixSensors.getInstance(TestDetalleActivity.this).hasSensor(12)) {
                    menuDispositivos.findItem(R.id.menu_cadencia).setIcon(R.drawable.ic_menu_cadencia);
                } else {
                    menuDispositivos.findItem(R.id.menu_cadencia).setIcon(R.drawable.ic_menu_cadencia_off);
                }

            } else {
                // Ningún dispositivo conectado
                menuDispositivos.findItem(R.id.menu_power).setIcon(R.drawable.ic_menu_potencia_off);
                menuDispositivos.findItem(R.id.menu_pulso).setIcon(R.drawable.ic_menu_pulso_off);
                menuDispositivos.findItem(R.id.menu_cadencia).setIcon(R.drawable.ic_menu_cadencia_off);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int menuItemId = item.getItemId();
        switch (menuItemId) {

            // All three sensor icons open the device search screen.
            case R.id.menu_pulso:
            case R.id.menu_power:
            case R.id.menu_cadencia:
                irBuscarDispositivos();
                return true;
            // The toolbar back arrow goes through onBackPressed, so the back analytics event is
            // logged here too.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Public because the connect-device dialog listener calls it, as do the sensor menu items.
     */
    public void irBuscarDispositivos() {
        startActivity(new Intent(this, BuscarDispositivosActivity.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the "see more" flag so that onCreate can open the graph dialog after the forced
        // rotation.
        outState.putBoolean("extra_show_detail", showDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
