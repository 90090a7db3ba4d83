/*
 * Shows the detail screen of one finished fitness class, with its title, instructor, rating,
 * difficulty, the user's compliance, per-zone time and averages. The activity object arrives in
 * the intent under one of two keys. With "extra_actividad" the full detail is downloaded from its
 * URL through the web API manager. With "extra_actividad_resumen" the passed object is painted as
 * it is. The object is stored in the ViewModel, so a recreated activity repaints from it without
 * downloading again. In portrait, the menu's detail action rotates the screen and carries a flag
 * through the saved state, so the detail chart dialog opens once the landscape activity is
 * rebuilt.
 */
package com.dalnonix.fitness.ui.activity.miactividad;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitySampleFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessBloque;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.core_ui.model.viewmodel.ActividadDetalleViewModel;
import com.dalnonix.fitness.ui.fragment.dialog.FragmentGraficaDetalleActividad;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.CircleImageDalnonixView;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.graph.SummaryZonesActivityView;
import com.dalnonix.views.manager.ManagerDalnonixImages;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MiActividadDetalleClaseActivity extends AppCompatActivity {


    /**
     * Holds the activity being shown; it is kept across recreation, and onCreate checks it before
     * deciding whether to download.
     */
    private ActividadDetalleViewModel actividadDetalleViewModel;

    private Toolbar toolbarView;

    /**
     * Stays null until onCreateOptionsMenu runs, so refrehsViewDetalleActividad must null-check it
     * before showing the detail item.
     */
    private Menu menuDetalleActivity;

    private SwipeRefreshLayout swipeRefreshDetalleActividad;

    private TextViewDalnonix nombreClase;

    private TextViewDalnonix nombreInstructorClase;

    private TextViewDalnonix puntuacionClase;
    private TextViewDalnonix dateActivity;

    private TextViewDalnonix dificultadClase;

    private CircleImageDalnonixView avatarUsuarioSession;

    private TextViewDalnonix cumplimientoUsuario;

    private TextViewDalnonix caloriaTotales;

    private TextViewDalnonix rpmMedio;

    private TextViewDalnonix watiosMedia;

    private TextViewDalnonix pulsoMedio;

    private TextViewDalnonix ifActividad;

    private TextViewDalnonix tiempoActividad;

    private SummaryZonesActivityView graficaResumenZonas;

    /**
     * Set to true only in portrait by the detail menu action, just before the landscape request,
     * so that onSaveInstanceState can carry it into the recreated activity.
     */
    private boolean showDetail = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflamos nuestro layout
        setContentView(R.layout.activity_mi_actividad_detalle_clase);

        // The provider is scoped to this activity, so a rotation gets back the same ViewModel and
        // whatever activity it already holds.
        actividadDetalleViewModel = ViewModelProviders.of(MiActividadDetalleClaseActivity.this).get(ActividadDetalleViewModel.class);

        // Obtenemos las vistas
        toolbarView = findViewById(R.id.toolbarView);
        swipeRefreshDetalleActividad = findViewById(R.id.swipeRefreshDetalleActividad);
        nombreClase = findViewById(R.id.nombreClase);
        nombreInstructorClase = findViewById(R.id.nombreInstructorClase);
        puntuacionClase = findViewById(R.id.puntuacionClase);
        dateActivity = findViewById(R.id.dateActivity);
        dificultadClase = findViewById(R.id.dificultadClase);
        avatarUsuarioSession = findViewById(R.id.avatarUsuarioSession);
        cumplimientoUsuario = findViewById(R.id.cumplimientoUsuario);
        caloriaTotales = findViewById(R.id.caloriaTotales);
        rpmMedio = findViewById(R.id.rpmMedio);
        watiosMedia = findViewById(R.id.watiosMedia);
        pulsoMedio = findViewById(R.id.pulsoMedio);
        ifActividad = findViewById(R.id.ifActividad);
        tiempoActividad = findViewById(R.id.tiempoActividad);
        graficaResumenZonas = findViewById(R.id.graficaResumenZonas);

        // Cofiguramos los componentes
        toolbarView.setTitle(R.string.mi_actividad_detalle_title);
        setSupportActionBar(toolbarView);

        swipeRefreshDetalleActividad.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeRefreshDetalleActividad.setColorSchemeResources(R.color.primary);
        // A pull to refresh downloads again from the URL of the activity already loaded. Only when
        // nothing is loaded yet does it fall back to the "extra_actividad" intent extra, and it
        // closes the screen if that extra holds null.
        swipeRefreshDetalleActividad.setOnRefreshListener(() -> {

            if (actividadDetalleViewModel.getDalnonixActivityFitness() != null) {
                refreshDataDetailActivity(actividadDetalleViewModel.getDalnonixActivityFitness().getActivityUrl());
            } else if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("extra_actividad")) {
                    DalnonixActivityFitness dalnonixActivityFitness = (DalnonixActivityFitness) getIntent().getExtras().getSerializable("extra_actividad");
                    if (dalnonixActivityFitness != null) {
                        refreshDataDetailActivity(dalnonixActivityFitness.getActivityUrl());
                    } else finish();
                }
            }

        });

        // Comprobamos parametros recibidos
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("extra_actividad")) {

                // An empty ViewModel means a first start, so the detail is downloaded. A filled
                // one means a recreation, so the held data is repainted without a request.
                if (actividadDetalleViewModel.getDalnonixActivityFitness() == null) {
                    // Obtenemos el dato
                    DalnonixActivityFitness dalnonixActivityFitness = (DalnonixActivityFitness) getIntent().getExtras().getSerializable("extra_actividad");

                    if (dalnonixActivityFitness != null) {
                        // Descargamos detalle
                        refreshDataDetailActivity(dalnonixActivityFitness.getActivityUrl());
                    } else finish();
                } else {
                    refrehsViewDetalleActividad();
                    if (savedInstanceState != null) {
                        // The flag comes from onSaveInstanceState of the previous instance. It is
                        // reset before the dialog is shown, so a later recreation does not open
                        // the chart again unless the menu action sets it anew.
                        if (savedInstanceState.getBoolean("extra_show_detail", false)) {
                            showDetail = false;
                            FragmentGraficaDetalleActividad fragmentManagerDetalleClase = new FragmentGraficaDetalleActividad();
                            fragmentManagerDetalleClase.setDalnonixActivityFitness(actividadDetalleViewModel.getDalnonixActivityFitness());
                            fragmentManagerDetalleClase.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                        }
                    }
                }
            } else if (getIntent().getExtras().containsKey("extra_actividad_resumen")) {

                // Obtenemos el dato
                DalnonixActivityFitness dalnonixActivityFitness = (DalnonixActivityFitness) getIntent().getExtras().getSerializable("extra_actividad_resumen");
                // The summary object is stored without a request, so a swipe refresh later uses
                // its activity URL to download the full detail.
                actividadDetalleViewModel.setDalnonixActivityFitness(dalnonixActivityFitness);

                // Restores the pending chart dialog in the same way as the "extra_actividad"
                // branch, but here it runs on every recreation, since this branch never checks the
                // ViewModel first.
                if (savedInstanceState != null) {
                    if (savedInstanceState.getBoolean("extra_show_detail", false)) {
                        showDetail = false;
                        FragmentGraficaDetalleActividad fragmentManagerDetalleClase = new FragmentGraficaDetalleActividad();
                        fragmentManagerDetalleClase.setDalnonixActivityFitness(actividadDetalleViewModel.getDalnonixActivityFitness());
                        fragmentManagerDetalleClase.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                    }
                }

                if (dalnonixActivityFitness != null) {
                    // Pintamos datos en pantalla desde el resumen del mapa
                    refrehsViewDetalleActividad();
                } else finish();

                AnaltyticsManagerFitness.activityView(MiActividadDetalleClaseActivity.this, actividadDetalleViewModel.getDalnonixActivityFitness());

            } else finish();

        } else finish();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The detail item is shown only when data is already loaded. If the menu is built before
        // the download finishes, refrehsViewDetalleActividad turns the item on later through the
        // stored menu reference.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_mi_actividad_detalle, menu);

        menuDetalleActivity = menu;

        if (actividadDetalleViewModel.getDalnonixActivityFitness() != null) {
            menuDetalleActivity.findItem(R.id.menu_mi_actividad_ver_detalle).setVisible(true);
        } else {
            menuDetalleActivity.findItem(R.id.menu_mi_actividad_ver_detalle).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_mi_actividad_ver_detalle:
                // In portrait the chart is not opened here: the landscape request rebuilds the
                // activity, and onCreate opens the dialog from the saved flag. In landscape the
                // dialog is shown at once.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Al girar a horizontal se muestra la grafica de detalle
                    showDetail = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                } else {
                    FragmentGraficaDetalleActividad fragmentManagerDetalleClase = new FragmentGraficaDetalleActividad();
                    fragmentManagerDetalleClase.setDalnonixActivityFitness(actividadDetalleViewModel.getDalnonixActivityFitness());
                    fragmentManagerDetalleClase.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                }
                // Logged for both orientations, after either the rotation request or the dialog.
                AnaltyticsManagerFitness.activityGraphButton(MiActividadDetalleClaseActivity.this, actividadDetalleViewModel.getDalnonixActivityFitness());
                return true;
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Obtiene el detalle de la actividad desde la api
     */
    private void refreshDataDetailActivity(String urlRequest) {
        // The spinner is started by hand, so it also shows when the download starts from onCreate
        // and not from a swipe.
        swipeRefreshDetalleActividad.setRefreshing(true);
        ManagerApiWebFitness.getInscance(MiActividadDetalleClaseActivity.this).requestActivityDetail(urlRequest, new ConnectionResponseListener<DalnonixActivityFitness>() {
            @Override
            public void onResponseOk(DalnonixActivityFitness dalnonixActivityFitness) {
                // On success the new object replaces the ViewModel's one before painting, because
                // the painting method reads only from the ViewModel.
                actividadDetalleViewModel.setDalnonixActivityFitness(dalnonixActivityFitness);

                refrehsViewDetalleActividad();

                swipeRefreshDetalleActividad.setRefreshing(false);
                AnaltyticsManagerFitness.activityView(MiActividadDetalleClaseActivity.this, actividadDetalleViewModel.getDalnonixActivityFitness());
            }

            @Override
            public void onResponseError(String errorMessage, int errorCode) {
                Snackbar snackbar = Snackbar.make(toolbarView, R.string.mi_actividad_detalle_error, Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundResource(R.color.error);
                snackbar.show();
                swipeRefreshDetalleActividad.setRefreshing(false);
            }
        });
    }

    /**
     * Pinta en pantalla los datos de la actividad
     */
    private void refrehsViewDetalleActividad() {
        // Data is now present, so the detail chart action becomes available if the menu already
        // exists.
        if (menuDetalleActivity != null)
            menuDetalleActivity.findItem(R.id.menu_mi_actividad_ver_detalle).setVisible(true);

        // ---------------------------------------------------------------
        // Seteamos los datos de la actividad
        DalnonixActivityFitness dalnonixActivityFitness = actividadDetalleViewModel.getDalnonixActivityFitness();
        if (dalnonixActivityFitness != null) {

            // Titulo Y Duracion real
            String tituloDetalleActividad = dalnonixActivityFitness.getClassName();
            // The title is the class duration, passed to the shared minutes formatter as a Date,
            // then an apostrophe, a space and the class name.
            String duracionActividad = Constantes.formatoMinutos.format(new Date(dalnonixActivityFitness.getClassDuration())) + "' " + tituloDetalleActividad;
            nombreClase.setText(duracionActividad);

            // Nombre del instructor
            String nombreInstructo = (!TextUtils.isEmpty(dalnonixActivityFitness.getFitnessClass().getInstructorName())) ? "By " + dalnonixActivityFitness.getFitnessClass().getInstructorName() : "";
            nombreInstructorClase.setText(nombreInstructo);

            // "HH" gives hours 0..23, so half past midnight shows as 00:30.
            dateActivity.setText(new SimpleDateFormat("dd MMMM - HH:mm", Locale.getDefault()).format(dalnonixActivityFitness.getStartTime()));

            // Puntuacion de la clase
            String puntuacion = dalnonixActivityFitness.getFitnessClass().getRate() + " (" + dalnonixActivityFitness.getFitnessClass().getRateCount() + ")";
            puntuacionClase.setText(puntuacion);

            // Estrellas
            switch (dalnonixActivityFitness.getFitnessClass().getRate()) {
                case 5:
                    ((AppCompatImageView) findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate4)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate5)).setImageResource(R.drawable.ic_star_on);
                    break;
                case 4:
                    ((AppCompatImageView) findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate4)).setImageResource(R.drawable.ic_star_on);
                    break;
                case 3:
                    ((AppCompatImageView) findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate3)).setImageResource(R.drawable.ic_star_on);
                    break;
                case 2:
                    ((AppCompatImageView) findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                    ((AppCompatImageView) findViewById(R.id.startRate2)).setImageResource(R.drawable.ic_star_on);
                    break;
                case 1:
                    ((AppCompatImageView) findViewById(R.id.startRate1)).setImageResource(R.drawable.ic_star_on);
                    break;
            }

            // Dificultad de la clase
            switch (dalnonixActivityFitness.getFitnessClass().getLevel()) {
                case 4:
                    dificultadClase.setText(R.string.nivel_extreme);
                    break;
                case 3:
                    dificultadClase.setText(R.string.nivel_muy_dificil);
                    break;
                case 2:
                    dificultadClase.setText(R.string.nivel_dificil);
                    break;
                case 1:
                    dificultadClase.setText(R.string.nivel_medio);
                    break;
                case 0:
                    dificultadClase.setText(R.string.nivel_facil);
                    break;
            }
            // The avatar shown is that of the logged-in user from the registration data manager,
            // not one taken from the activity object.
            ManagerDalnonixImages.loadImagen(MiActividadDetalleClaseActivity.this, Uri.parse(ManagerDalnonixDataRegistro.getInstance(MiActividadDetalleClaseActivity.this).obtenerUsuarioLogado().getAvatarUrl()), avatarUsuarioSession);
            // "%%" prints a literal percent sign, so an achievement of 87 is shown as "87%".
            cumplimientoUsuario.setText(String.format("%s%%", dalnonixActivityFitness.getPercentAchieved()));

            setupGraficaResumenActividad(dalnonixActivityFitness);
        }
    }

    /**
     * Calcula el reparto por zonas y las medias de la actividad y las pinta en pantalla
     */
    private void setupGraficaResumenActividad(DalnonixActivityFitness dalnonixActivityFitness) {
        // Planned time per zone, summed from the class blocks; index 0 is zone 1 and index 4 is
        // zone 5.
        float[] data = new float[]{
                0, 0, 0, 0, 0
        };
        // Actual time per zone, built from the recorded samples, with the same index-to-zone
        // mapping as data.
        float[] durationZ = new float[]{
                0, 0, 0, 0, 0
        };
        // Running sums of power, pulse and cadence, turned into averages after the loop.
        float p = 0, h = 0, r = 0;
        // Ends up as the largest sample time seen, which is shown as the elapsed time; it stays 0
        // when there are no samples.
        long duration = 0;
        // Block zones 1 to 5 go to indexes 0 to 4. A block with any other zone number is counted
        // in zone 1.
        for (DalnonixClaseFitnessBloque bloque : dalnonixActivityFitness.getFitnessClass().getBlocks()) {
            switch (bloque.getZone()) {
                case 5:
                    data[4] += bloque.getDuration();
                    break;
                case 4:
                    data[3] += bloque.getDuration();
                    break;
                case 3:
                    data[2] += bloque.getDuration();
                    break;
                case 2:
                    data[1] += bloque.getDuration();
                    break;
                case 1:
                    data[0] += bloque.getDuration();
                    break;
                default:
                    data[0] += bloque.getDuration();
                    break;
            }
        }
        // Zero means the user has no value set; 140 and 178 are then used as reference values.
        // With ftp 200 the power bands are 2..111, 112..151, 152..181, 182..211 and 212 or more,
        // since each lower bound is truncated to int. A power of 0 or 1 falls in no zone.
        float ftp = (dalnonixActivityFitness.getUserUpf() == 0) ? 140 : (float) dalnonixActivityFitness.getUserUpf();
        float fcm = (dalnonixActivityFitness.getUserHRMax() == 0) ? 178 : (float) dalnonixActivityFitness.getUserHRMax();
        // Each sample adds this fixed amount of time to the zone it falls in, so a zone's time is
        // its sample count times sampleTime.
        long sampleTime = dalnonixActivityFitness.getSampleTime();
        // Every sample adds to the power, pulse and cadence sums whichever mode picks the zone;
        // only the zone choice depends on the class mode.
        for (DalnonixActivitySampleFitness sample : dalnonixActivityFitness.getSamples()) {
            p += sample.getPower();
            h += sample.getPulse();
            r += sample.getCadence();
            if ("HR".equals(dalnonixActivityFitness.getClassMode())) {

                // With the default fcm 178 the pulse bands are 1..105, 106..123, 124..141,
                // 142..159 and 160 or more. Only a class mode of exactly "HR" uses pulse; any
                // other mode, including null, uses power.
                if (sample.getPulse() >= (int) (fcm * 0.01d) && sample.getPulse() < (int) (fcm * 0.60d)) {
                    durationZ[0] += sampleTime;
                } else if (sample.getPulse() >= (int) (fcm * 0.60d) && sample.getPulse() < (int) (fcm * 0.70d)) {
                    durationZ[1] += sampleTime;
                } else if (sample.getPulse() >= (int) (fcm * 0.70d) && sample.getPulse() < (int) (fcm * 0.80d)) {
                    durationZ[2] += sampleTime;
                } else if (sample.getPulse() >= (int) (fcm * 0.80d) && sample.getPulse() < (int) (fcm * 0.90d)) {
                    durationZ[3] += sampleTime;
                } else if (sample.getPulse() >= (int) (fcm * 0.90d)) {
                    durationZ[4] += sampleTime;
                }

            } else {

                if (sample.getPower() >= (int) (ftp * 0.01d) && sample.getPower() < (int) (ftp * 0.56d)) {
                    durationZ[0] += sampleTime;
                } else if (sample.getPower() >= (int) (ftp * 0.56d) && sample.getPower() < (int) (ftp * 0.76d)) {
                    durationZ[1] += sampleTime;
                } else if (sample.getPower() >= (int) (ftp * 0.76d) && sample.getPower() < (int) (ftp * 0.91d)) {
                    durationZ[2] += sampleTime;
                } else if (sample.getPower() >= (int) (ftp * 0.91d) && sample.getPower() < (int) (ftp * 1.06d)) {
                    durationZ[3] += sampleTime;
                } else if (sample.getPower() >= (int) (ftp * 1.06d)) {
                    durationZ[4] += sampleTime;
                }
            }
            // Tracks the maximum rather than the last value, so sample order does not affect the
            // shown duration.
            if (duration < sample.getTime()) duration = sample.getTime();
        }
        // Transformamos datos
        if (dalnonixActivityFitness.getSamples().size() > 0) {
            p = p / dalnonixActivityFitness.getSamples().size();
            h = h / dalnonixActivityFitness.getSamples().size();
            r = r / dalnonixActivityFitness.getSamples().size();
        }

        // Both arrays are turned into percentages of the class duration. For example, 600000 in a
        // zone out of a class duration of 2400000 gives 25.
        for (int i = 0; i < 5; i++) {
            // The raw time is captured before durationZ[i] is overwritten with its percentage,
            // because the zone label needs the time and not the share.
            long durationZreal = (long) durationZ[i];
            // This is float division, so a class duration of 0 yields Infinity or NaN here rather
            // than an exception.
            durationZ[i] = ((float) 100 * durationZ[i]) / dalnonixActivityFitness.getClassDuration();
            data[i] = ((float) 100 * data[i]) / dalnonixActivityFitness.getClassDuration();
            // Each zone receives its planned share, its actual share and the actual time formatted
            // as minutes and seconds.
            graficaResumenZonas.setZone(i, data[i], durationZ[i], Constantes.formatoMinutosSegundos.format(new Date(durationZreal)));
        }

        // Transformamos datos a cadenas
        String kcal = dalnonixActivityFitness.getCalories() + " Kcal";
        // The int casts truncate the averages, so 87.9 RPM is shown as "87 RPM".
        String medRpm = ((int) r) + " RPM";
        String medWatios = ((int) p) + " Watt";
        String medPlusos = ((int) h) + " PPM";
        // The pattern always prints two decimals, with the default locale's decimal separator, so
        // 0.8 becomes "0.80 If".
        String media = new DecimalFormat("0.00").format(dalnonixActivityFitness.getIntensityFactor()) + " If";

        // Datos recibidos:
        caloriaTotales.setText(kcal);
        rpmMedio.setText(medRpm);
        watiosMedia.setText(medWatios);
        pulsoMedio.setText(medPlusos);
        ifActividad.setText(media);
        // The elapsed time is the largest sample time, not the planned class duration shown in the
        // title.
        tiempoActividad.setText(String.format("%s", Constantes.formatoMinutosSegundos.format(new Date(duration))));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending chart request so that the instance built after the landscape rotation
        // can open the dialog in onCreate.
        outState.putBoolean("extra_show_detail", showDetail);
    }
}
