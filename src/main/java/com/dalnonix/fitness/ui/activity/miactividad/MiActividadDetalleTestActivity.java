/*
 * Shows the detail screen for one recorded fitness activity: the class header, rating stars,
 * difficulty, start date, the signed-in user's avatar, average power, pulse and cadence, and a
 * five-zone summary chart. The activity comes either ready-made in the "extra_actividad_resumen"
 * extra or is fetched from the web API using the URL of the object in "extra_actividad". Either
 * way it is stored in ActividadDetalleViewModel, so a recreated screen redraws from it instead of
 * fetching again. refrehsViewDetalleActividad fills the header and then calls
 * setupGraficaResumenActividad for the statistics. The menu's detail action opens a graph dialog.
 * In portrait it first switches to landscape and passes the request across the recreation through
 * the saved "extra_show_detail" flag.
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

/**
 * Needs one of the two extras in its launching intent. Without either, onCreate finishes the
 * screen straight away.
 */
public class MiActividadDetalleTestActivity extends AppCompatActivity {

    private TextViewDalnonix nombreClase,nombreInstructorClase,puntuacionClase,dateActivity,
            dificultadClase,upfObtenidoUsuario,caloriaTotales,rpmMedio,watiosMedia,pulsoMedio,ifActividad,tiempoActividad;
    private Toolbar toolbarView;
    private CircleImageDalnonixView avatarUsuarioSession;
    private SwipeRefreshLayout swipeRefreshDetalleActividad;
    private SummaryZonesActivityView graficaResumenZonas;
    /**
     * Null until onCreateOptionsMenu runs. Data can arrive before or after that, so both places
     * set the detail item's visibility.
     */
    private Menu menuDetalleActivity;
    /**
     * Outlives configuration changes. A non-null activity here during onCreate means the screen
     * was recreated, not launched fresh.
     */
    private ActividadDetalleViewModel actividadDetalleViewModel;
    /**
     * Set only when the detail action is tapped in portrait. It is saved so the landscape instance
     * can open the graph dialog, and reset there so later saves don't reopen it.
     */
    private boolean showDetail = false;//extra_show_detail

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_actividad_detalle_test);
        // ViewModelProviders hands back the same instance after a rotation, and the branches below
        // depend on that to tell a first launch from a recreation.
        actividadDetalleViewModel = ViewModelProviders.of(this).get(ActividadDetalleViewModel.class);
        toolbarView = findViewById(R.id.toolbarView);
        swipeRefreshDetalleActividad = findViewById(R.id.swipeRefreshDetalleActividad);

        nombreClase = findViewById(R.id.nombreClase);
        nombreInstructorClase = findViewById(R.id.nombreInstructorClase);
        puntuacionClase = findViewById(R.id.puntuacionClase);
        dateActivity = findViewById(R.id.dateActivity);
        dificultadClase = findViewById(R.id.dificultadClase);
        avatarUsuarioSession = findViewById(R.id.avatarUsuarioSession);

        upfObtenidoUsuario = findViewById(R.id.upfObtenidoUsuario);
        caloriaTotales = findViewById(R.id.caloriaTotales);
        rpmMedio = findViewById(R.id.rpmMedio);
        watiosMedia = findViewById(R.id.watiosMedia);
        pulsoMedio = findViewById(R.id.pulsoMedio);
        ifActividad = findViewById(R.id.ifActividad);
        tiempoActividad = findViewById(R.id.tiempoActividad);
        graficaResumenZonas = findViewById(R.id.graficaResumenZonas);

        toolbarView.setTitle(R.string.mi_actividad_detalle_title);
        setSupportActionBar(toolbarView);
        swipeRefreshDetalleActividad.setProgressBackgroundColorSchemeResource(R.color.black);
        swipeRefreshDetalleActividad.setColorSchemeResources(R.color.primary);
        // A swipe always reloads from the server. It uses the URL of the cached activity if there
        // is one, otherwise the URL from the "extra_actividad" extra. When the screen was opened
        // with only the summary extra, the cached copy supplies the URL.
        swipeRefreshDetalleActividad.setOnRefreshListener(()->{
            if(actividadDetalleViewModel.getDalnonixActivityFitness()!=null){
                refreshDataDetailActivity(actividadDetalleViewModel.getDalnonixActivityFitness().getActivityUrl());
            }else if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("extra_actividad")){
                DalnonixActivityFitness dalnonixActivityFitness = (DalnonixActivityFitness) getIntent().getExtras().getSerializable("extra_actividad");
                if(dalnonixActivityFitness!=null){
                    refreshDataDetailActivity(dalnonixActivityFitness.getActivityUrl());
                }else{
                    finish();
                }
            }
        });

        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("extra_actividad")){
            // A null cached activity means a first launch, so the full detail is fetched. Fields
            // stay empty until the response calls refrehsViewDetalleActividad.
            if(actividadDetalleViewModel.getDalnonixActivityFitness()==null) {
                DalnonixActivityFitness dalnonixActivityFitness = (DalnonixActivityFitness) getIntent().getExtras().getSerializable("extra_actividad");
                if(dalnonixActivityFitness!=null) {
                    refreshDataDetailActivity(dalnonixActivityFitness.getActivityUrl());
                }else{
                    finish();
                }
            }else{
                // The screen was recreated with data already cached, so it redraws without a
                // request.
                refrehsViewDetalleActividad();
                if(savedInstanceState!=null && savedInstanceState.getBoolean("extra_show_detail",false)){
                    // Clearing the flag here means the next onSaveInstanceState stores false, so
                    // the dialog opens once per tap rather than on every later rotation.
                    showDetail = false;
                    FragmentGraficaDetalleActividad fragmentGraficaDetalleActividad = new FragmentGraficaDetalleActividad();
                    fragmentGraficaDetalleActividad.setDalnonixActivityFitness(actividadDetalleViewModel.getDalnonixActivityFitness());
                    fragmentGraficaDetalleActividad.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                }
            }
        }else if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("extra_actividad_resumen")){
            // The summary object is used as it stands, with no request. It is written into the
            // view model on every creation, replacing whatever was cached.
            DalnonixActivityFitness dalnonixActivityFitness = (DalnonixActivityFitness) getIntent().getExtras().getSerializable("extra_actividad_resumen");
            actividadDetalleViewModel.setDalnonixActivityFitness(dalnonixActivityFitness);
            // Same dialog reopening as the "extra_actividad" branch, for a rotation started from
            // the detail action.
            if(savedInstanceState!=null && savedInstanceState.getBoolean("extra_show_detail",false)){
                showDetail = false;
                FragmentGraficaDetalleActividad fragmentGraficaDetalleActividad = new FragmentGraficaDetalleActividad();
                fragmentGraficaDetalleActividad.setDalnonixActivityFitness(actividadDetalleViewModel.getDalnonixActivityFitness());
                fragmentGraficaDetalleActividad.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
            }

            if(dalnonixActivityFitness!=null){
                refrehsViewDetalleActividad();
            }else{
                finish();
            }
            // Logged on every creation in this branch, rotations included. In the other branch the
            // view is logged after each successful fetch instead.
            AnaltyticsManagerFitness.activityView(this, actividadDetalleViewModel.getDalnonixActivityFitness());
        }else{
            finish();
        }


    }

    private void refrehsViewDetalleActividad(){
        // When this runs from onCreate the menu is usually not inflated yet. onCreateOptionsMenu
        // then applies the same visibility from the view model.
        if(menuDetalleActivity!=null)menuDetalleActivity.findItem(R.id.menu_mi_actividad_ver_detalle).setVisible(true);
        if(actividadDetalleViewModel.getDalnonixActivityFitness()!=null){
            DalnonixActivityFitness dalnonixActivityFitness = actividadDetalleViewModel.getDalnonixActivityFitness();
            String nombreDeClase = dalnonixActivityFitness.getClassName();
            // Puts the class duration, as formatted by Constantes.formatoMinutos, and an
            // apostrophe in front of the name.
            nombreDeClase = Constantes.formatoMinutos.format(new Date(dalnonixActivityFitness.getClassDuration()))+"' "+nombreDeClase;
            nombreClase.setText(nombreDeClase);

            String nombreInstructor = "";
            // The "By " prefix is added only for a non-empty instructor name. Otherwise the label
            // is cleared to "".
            if(!TextUtils.isEmpty(dalnonixActivityFitness.getFitnessClass().getInstructorName())){
                nombreInstructor = "By " +dalnonixActivityFitness.getFitnessClass().getInstructorName();
            }
            nombreInstructorClase.setText(nombreInstructor);

            // "HH" is the hour in 0..23, so midnight prints as 00. The month name follows the
            // device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM - HH:mm", Locale.getDefault());
            dateActivity.setText(simpleDateFormat.format(dalnonixActivityFitness.getStartTime()));

            // For a rate of 4 and a count of 12, this shows "4 (12)".
            puntuacionClase.setText(dalnonixActivityFitness.getFitnessClass().getRate()+" "+"(" + dalnonixActivityFitness.getFitnessClass().getRateCount() + ")");
            // A rate of N from 1 to 5 switches the first N star views to ic_star_on. Any other
            // rate changes no star.
            switch (dalnonixActivityFitness.getFitnessClass().getRate()){
                case 1:{
                    AppCompatImageView startRate1 = findViewById(R.id.startRate1);
                    startRate1.setImageResource(R.drawable.ic_star_on);
                }break;
                case 2:{
                    AppCompatImageView startRate1 = findViewById(R.id.startRate1);
                    startRate1.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate2 = findViewById(R.id.startRate2);
                    startRate2.setImageResource(R.drawable.ic_star_on);
                }break;
                case 3:{
                    AppCompatImageView startRate1 = findViewById(R.id.startRate1);
                    startRate1.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate2 = findViewById(R.id.startRate2);
                    startRate2.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate3 = findViewById(R.id.startRate3);
                    startRate3.setImageResource(R.drawable.ic_star_on);
                }break;
                case 4:{
                    AppCompatImageView startRate1 = findViewById(R.id.startRate1);
                    startRate1.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate2 = findViewById(R.id.startRate2);
                    startRate2.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate3 = findViewById(R.id.startRate3);
                    startRate3.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate4 = findViewById(R.id.startRate4);
                    startRate4.setImageResource(R.drawable.ic_star_on);
                }break;
                case 5:{
                    AppCompatImageView startRate1 = findViewById(R.id.startRate1);
                    startRate1.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate2 = findViewById(R.id.startRate2);
                    startRate2.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate3 = findViewById(R.id.startRate3);
                    startRate3.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate4 = findViewById(R.id.startRate4);
                    startRate4.setImageResource(R.drawable.ic_star_on);
                    AppCompatImageView startRate5 = findViewById(R.id.startRate5);
                    startRate5.setImageResource(R.drawable.ic_star_on);
                }break;
            }
            // Levels 0 to 4 map to the five difficulty strings. Any other level keeps the label's
            // previous text.
            switch (dalnonixActivityFitness.getFitnessClass().getLevel()){
                case 0:dificultadClase.setText(R.string.nivel_facil);break;
                case 1:dificultadClase.setText(R.string.nivel_medio);break;
                case 2:dificultadClase.setText(R.string.nivel_dificil);break;
                case 3:dificultadClase.setText(R.string.nivel_muy_dificil);break;
                case 4:dificultadClase.setText(R.string.nivel_extreme);break;
            }
            // The avatar comes from the locally stored signed-in user, not from the activity
            // object.
            ManagerDalnonixImages.loadImagen(this, Uri.parse(ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado().getAvatarUrl()),avatarUsuarioSession);
            // Shows the achieved FTP followed by " WATT", for example "210 WATT" for a value of
            // 210.
            upfObtenidoUsuario.setText(String.format("%s WATT",dalnonixActivityFitness.getFtpAchieved()));
            setupGraficaResumenActividad(dalnonixActivityFitness);
        }
    }

    /**
     * Shows the refresh spinner and loads the full activity from the given URL. Each callback
     * stops the spinner, so a finished request never leaves it running.
     */
    private void refreshDataDetailActivity(String urlActivity){
        swipeRefreshDetalleActividad.setRefreshing(true);
        ManagerApiWebFitness.getInscance(this).requestActivityDetail(urlActivity, new ConnectionResponseListener<DalnonixActivityFitness>() {
            @Override
            public void onResponseError(String error,int code) {
                // On failure the view model is left alone, so any data already on screen stays,
                // and the user can swipe to retry.
                Snackbar snackbar = Snackbar.make(toolbarView, R.string.mi_actividad_detalle_error, Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundResource(R.color.error);
                snackbar.show();
                swipeRefreshDetalleActividad.setRefreshing(false);
            }
            @Override public void onResponseOk(DalnonixActivityFitness data) {
                // Stored before the redraw because refrehsViewDetalleActividad reads only the view
                // model, not this argument.
                actividadDetalleViewModel.setDalnonixActivityFitness(data);
                refrehsViewDetalleActividad();
                swipeRefreshDetalleActividad.setRefreshing(false);
                AnaltyticsManagerFitness.activityView(MiActividadDetalleTestActivity.this, actividadDetalleViewModel.getDalnonixActivityFitness());
            }
        });
    }

    /**
     * Builds two five-slot arrays, one per zone, and feeds them to the zone chart. tiempoZonas
     * holds the class plan from its blocks and porcentajeZonas holds the time actually spent, from
     * the samples. It also writes the averages and total time labels.
     */
    private void setupGraficaResumenActividad(DalnonixActivityFitness dalnonixActivityFitness){
        float[] tiempoZonas = new float[]{0,0,0,0,0};
        float[] porcentajeZonas = new float[]{0,0,0,0,0};

        // Adds each block's planned duration to its zone's slot. Zone N goes to index N-1.
        for (DalnonixClaseFitnessBloque dalnonixClaseFitnessBloque : dalnonixActivityFitness.getFitnessClass().getBlocks()) {
            switch (dalnonixClaseFitnessBloque.getZone()){
                case 5: tiempoZonas[4]+=dalnonixClaseFitnessBloque.getDuration();break;
                case 4: tiempoZonas[3]+=dalnonixClaseFitnessBloque.getDuration();break;
                case 3: tiempoZonas[2]+=dalnonixClaseFitnessBloque.getDuration();break;
                case 2: tiempoZonas[1]+=dalnonixClaseFitnessBloque.getDuration();break;
                case 1: tiempoZonas[0]+=dalnonixClaseFitnessBloque.getDuration();break;
                // Blocks with a zone outside 1 to 5 count as zone 1.
                default:tiempoZonas[0]+=dalnonixClaseFitnessBloque.getDuration();break;
            }
        }

        float ftp = (float) dalnonixActivityFitness.getUserUpf();
        float hrMax = (float) dalnonixActivityFitness.getUserHRMax();
        // A zero FTP or max heart rate falls back to 140 W or 178 bpm so the zone limits below are
        // not all zero.
        if(dalnonixActivityFitness.getUserUpf()==0){
            ftp = 140;
        }if(dalnonixActivityFitness.getUserHRMax()==0){
            hrMax = 178;
        }
        // Every sample adds this same fixed duration to the zone it falls in, so a zone's actual
        // time is its sample count times sampleTime.
        long tiempo = dalnonixActivityFitness.getSampleTime();
        long tiempoSegundos = 0L;
        float watiosMedia =0,bpmMedio = 0,rpmMedio=0;
        // One pass does three things: sums power, pulse and cadence for the averages, places each
        // sample in a zone, and tracks the latest sample time.
        for (DalnonixActivitySampleFitness dalnonixActivitySampleFitness : dalnonixActivityFitness.getSamples()) {
            watiosMedia+=dalnonixActivitySampleFitness.getPower();
            bpmMedio+=dalnonixActivitySampleFitness.getPulse();
            rpmMedio+=dalnonixActivitySampleFitness.getCadence();
            // Zone limits are truncated to whole watts / beats; any mode other than HR is treated as power
            if(!"HR".equals(dalnonixActivityFitness.getClassMode())){
                // Example with ftp 200: zone 1 is 2..110 W, zone 2 is 111..150, zone 3 is
                // 151..180, zone 4 is 181..210, and zone 5 is 211 and up.
                if(dalnonixActivitySampleFitness.getPower()>=(int)(0.01 *ftp) && dalnonixActivitySampleFitness.getPower()<=(int)(0.55 *ftp) ){
                    porcentajeZonas[0]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPower()>(int)(0.55 *ftp) && dalnonixActivitySampleFitness.getPower()<=(int)(0.75 *ftp) ){
                    porcentajeZonas[1]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPower()>(int)(0.75 *ftp) && dalnonixActivitySampleFitness.getPower()<=(int)(0.90 *ftp) ){
                    porcentajeZonas[2]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPower()>(int)(0.90 *ftp) && dalnonixActivitySampleFitness.getPower()<=(int)(1.05 *ftp) ){
                    porcentajeZonas[3]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPower()>(int)(1.05 *ftp) ){
                    porcentajeZonas[4]+=tiempo;
                }
            }else{
                // Example with hrMax 178: zone 1 is 1..105 bpm, zone 2 is 106..122, zone 3 is
                // 123..140, zone 4 is 141..158, and zone 5 is 159 and up.
                if( dalnonixActivitySampleFitness.getPulse() >=(int)(0.01 *hrMax) && dalnonixActivitySampleFitness.getPulse()<=(int)(0.59 * hrMax)){
                    porcentajeZonas[0]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPulse()>(int)(0.59 *hrMax) && dalnonixActivitySampleFitness.getPulse()<=(int)(0.69 *hrMax) ){
                    porcentajeZonas[1]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPulse()>(int)(0.69 *hrMax) && dalnonixActivitySampleFitness.getPulse()<=(int)(0.79 *hrMax) ){
                    porcentajeZonas[2]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPulse()>(int)(0.79 *hrMax) && dalnonixActivitySampleFitness.getPulse()<=(int)(0.89 *hrMax) ){
                    porcentajeZonas[3]+=tiempo;
                }else if(dalnonixActivitySampleFitness.getPulse()>(int)(0.89 *hrMax) ){
                    porcentajeZonas[4]+=tiempo;
                }
            }
            // The activity's length is the largest sample timestamp, not the sum of sample
            // durations.
            if(tiempoSegundos<dalnonixActivitySampleFitness.getTime()) tiempoSegundos = dalnonixActivitySampleFitness.getTime();
        }

        // With no samples the three sums stay 0 rather than becoming NaN from 0/0.
        if(dalnonixActivityFitness.getSamples().size()>0){
            watiosMedia = watiosMedia/dalnonixActivityFitness.getSamples().size();
            bpmMedio = bpmMedio/dalnonixActivityFitness.getSamples().size();
            rpmMedio = rpmMedio/dalnonixActivityFitness.getSamples().size();
        }

        // Turns both arrays into percentages of the class duration, which must use the same unit
        // as block durations and sampleTime. A zero duration gives infinite or NaN percentages.
        for (int i = 0; i < 5; i++) {
            // The actual zone time is copied before its slot is overwritten with a percentage, so
            // the chart label shows real time while the bar uses the percentage.
            tiempo = (long) porcentajeZonas[i];
            // With 300000 in a zone and a class duration of 1200000, the zone gets
            // 300000*100/1200000 = 25.
            porcentajeZonas[i] = (porcentajeZonas[i]*100)/dalnonixActivityFitness.getClassDuration();
            tiempoZonas[i] = (tiempoZonas[i]*100)/dalnonixActivityFitness.getClassDuration();
            graficaResumenZonas.setZone(i, tiempoZonas[i],porcentajeZonas[i],Constantes.formatoMinutosSegundos.format(new Date(tiempo)));
        }
        String caloriasMedia,rpmMediaTxt,wattsMediaTxt,bpmMediaTxt,ifMediaTxt;
        caloriasMedia = dalnonixActivityFitness.getCalories()+" Kcal";
        // The casts drop the fraction, so an average of 152.7 W shows as "152 Watt".
        rpmMediaTxt = (int)rpmMedio+" RPM";
        wattsMediaTxt = (int)watiosMedia+" Watt";
        bpmMediaTxt = (int)bpmMedio+" PPM";
        // Two decimals in the default locale's format, so 0.8567 shows as "0.86 If", or "0,86 If"
        // where a comma is the decimal separator.
        ifMediaTxt = new DecimalFormat("0.00").format(dalnonixActivityFitness.getIntensityFactor())+" If";
        caloriaTotales.setText(caloriasMedia);
        this.rpmMedio.setText(rpmMediaTxt);
        this.watiosMedia.setText(wattsMediaTxt);
        pulsoMedio.setText(bpmMediaTxt);
        ifActividad.setText(ifMediaTxt);
        // Shows the last sample's time, as found in the loop, formatted with
        // Constantes.formatoMinutosSegundos.
        tiempoActividad.setText(String.format("%s",Constantes.formatoMinutosSegundos.format(new Date(tiempoSegundos))));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_mi_actividad_detalle, menu);
        // The reference is kept so refrehsViewDetalleActividad can show the detail item once data
        // arrives later.
        menuDetalleActivity = menu;
        // The detail item stays hidden until there is an activity to graph.
        if(actividadDetalleViewModel.getDalnonixActivityFitness()!=null){
            menuDetalleActivity.findItem(R.id.menu_mi_actividad_ver_detalle).setVisible(true);
        }else{
            menuDetalleActivity.findItem(R.id.menu_mi_actividad_ver_detalle).setVisible(false);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:{
                // The toolbar's up arrow just closes this screen.
                finish();
            }break;
            case R.id.menu_mi_actividad_ver_detalle:{
                // In portrait the dialog is not shown here. The flag is set and landscape
                // requested, and the recreated instance reads the saved flag in onCreate and opens
                // the dialog itself.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    showDetail = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                }else{
                    // Already in landscape, so the dialog opens at once with the cached activity.
                    FragmentGraficaDetalleActividad fragmentGraficaDetalleActividad = new FragmentGraficaDetalleActividad();
                    fragmentGraficaDetalleActividad.setDalnonixActivityFitness(actividadDetalleViewModel.getDalnonixActivityFitness());
                    fragmentGraficaDetalleActividad.show(getSupportFragmentManager(), "FragmentGraficaDetalleClase");
                }
                // The tap is logged in both orientations, before any recreation takes effect.
                AnaltyticsManagerFitness.activityGraphButton(this, actividadDetalleViewModel.getDalnonixActivityFitness());
            }break;
            // Other items go to the default handling, and its result is returned instead of true.
            default:return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Carries the detail request across the rotation started in onOptionsItemSelected.
        // onCreate reads it back under the same key.
        outState.putBoolean("extra_show_detail",showDetail);
    }
}
