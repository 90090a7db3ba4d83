/*
 * Runs a timed video fitness class on screen and, when a cast session is connected, on the remote
 * player, while reading trainer sensors and sending target power back to them. A
 * ManagerSessionClass held in ClaseViewModel acts as the clock, and its callbacks drive the info
 * overlay, block targets, resistance and the resync of whichever player is showing the video.
 * setMode is the one switch between countdown, local play or pause, cast play or pause, loading
 * and the finish screen, and play, pause, cast-session and player events all go through it. At the
 * end the activity record is saved locally and can be uploaded, while subclasses supply exit
 * confirmation, the device-error dialog and the detail screen.
 */
package com.dalnonix.fitness.core_ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessBloque;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.manager.ManagerSessionClass;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessGoogleFitWrapper;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.core_ui.manager.ManagerVideoPlayer;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseAccionesViewModel;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseInfoViewModel;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseViewModel;
import com.dalnonix.fitness.core_ui.view.ingame.SesionCuentaAtrasView;
import com.dalnonix.fitness.core_ui.view.ingame.clase.ClaseAccionesView;
import com.dalnonix.fitness.core_ui.view.ingame.clase.ClaseFinView;
import com.dalnonix.fitness.core_ui.view.ingame.clase.ClaseInfoView;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.manager.ManagerDalnonixImages;

/**
 * Abstract base for the class screen: subclasses supply onSalirClase, showDetailActivity and
 * showDialogErrorDevices, and can read claseFinView and claseViewModel directly.
 */
public abstract class AbstractClaseVideoActivity extends AppCompatActivity {

    private SurfaceView surfaceVideo;
    private ClaseInfoView claseInfoView;
    private ClaseAccionesView claseAccionesView;
    protected ClaseFinView claseFinView;
    private SesionCuentaAtrasView claseCuentaAtrasView;
    private ProgressBar loadingVideo;

    /**
     * Obtained through ViewModelProvider, so it outlives a configuration change; onCreate checks
     * its session manager to tell a fresh start from a rebuilt screen.
     */
    protected ClaseViewModel claseViewModel;

    /**
     * Running sum and count of the cast drift corrections made in onProgressUpdated, giving an
     * average latency; both are zeroed when the cast session stops so a new session starts its own
     * average.
     */
    private long remoteLatenciaAcum;
    private long remoteLatenciaCount;

    /********************************************************************************************************************************************
        MODOS CLASE:
            0        -> CuentaAtras
            1        -> Pause        (Pausa y Play en la aplicacion)
            2        -> Resume       (Reanudamos desde el pause o entramos por primera vez)
            3        -> PauseChomecast     (Hacemos pause en el chromecast)
            4        -> StopChromecast     (Volvemos a reproducir el video en local)
            5        -> PlayChomecast      (Reproducimos en el chromecast)
            6        -> LoadingVideo Local
            7        -> Finish Activity
    *********************************************************************************************************************************************/
    public void setMode(int mModo){

        // The loading spinner is hidden on every mode change, so it stays visible only after mode
        // 6 until something else hides it.
        loadingVideo.setVisibility(View.GONE);

        switch (mModo){

            case 0:
                claseCuentaAtrasView.setLoading();
                break;

            case 1:
                // Stopping the session clock before pausing the player keeps elapsed time frozen
                // at the pause point, which modes 2, 4 and 5 later read back.
                claseViewModel.getManagerSessionClass().stopSession();
                ManagerVideoPlayer.getInstace().pause();
                break;

            case 2:
                // Reloads the class into the session manager at the current elapsed time before
                // starting it, so resuming continues from the same point instead of from zero.
                claseViewModel.getManagerSessionClass().setDalnonixClaseFitness(claseViewModel.getDalnonixClaseFitness(), claseViewModel.getManagerSessionClass().getTiempoTranscurridoSesion());
                claseViewModel.getManagerSessionClass().startSession();
                surfaceVideo.setVisibility(View.VISIBLE);
                ManagerVideoPlayer.getInstace().start();
                break;

            case 3:
                claseViewModel.getManagerSessionClass().stopSession();
                ManagerChromecastPlayer.getInstance().pause();
                break;

            case 4:
                // Returning from cast only restarts local playback when the session clock is still
                // running; when paused, the local player is just positioned at the session time.
                if(claseViewModel.getManagerSessionClass().isRunning()) ManagerVideoPlayer.getInstace().start();
                surfaceVideo.setVisibility(View.VISIBLE);
                // The session time is the reference position, so the local video jumps to wherever
                // the cast had reached.
                ManagerVideoPlayer.getInstace().seekTo((int) claseViewModel.getManagerSessionClass().getTiempoTranscurridoSesion());
                break;

            case 5:
                claseViewModel.getManagerSessionClass().setDalnonixClaseFitness(claseViewModel.getDalnonixClaseFitness(), claseViewModel.getManagerSessionClass().getTiempoTranscurridoSesion());
                claseViewModel.getManagerSessionClass().startSession();
                surfaceVideo.setVisibility(View.GONE);
                // The cast starts from the session time, which stays current even while the local
                // player is idle.
                ManagerChromecastPlayer.getInstance().playVideo(claseViewModel.getDalnonixClaseFitness(), (int) claseViewModel.getManagerSessionClass().getTiempoTranscurridoSesion(), true);
                // Local playback is paused once the cast takes over, so the two players do not run
                // side by side.
                if(ManagerVideoPlayer.getInstace().isPlaying()) ManagerVideoPlayer.getInstace().pause();
                break;

            case 6:
                loadingVideo.setVisibility(View.VISIBLE);
                break;

            case 7:
                // The finish flag stays in the view model, so if the screen is rebuilt onCreate
                // goes straight back to mode 7 instead of preparing the video again.
                claseViewModel.setFinish(true);
                ManagerChromecastPlayer.getInstance().stop();
                ManagerVideoPlayer.getInstace().stop();
                ManagerVideoPlayer.getInstace().resetAll();
                claseCuentaAtrasView.setVisibility(View.INVISIBLE);
                claseAccionesView.setVisibility(View.GONE);
                claseInfoView.setVisibility(View.INVISIBLE);
                claseFinView.setRatingClass(claseViewModel.getRatingClass());
                claseFinView.setVisibility(View.VISIBLE);
                // Resets basic resistance to 0 after a 1500 delay on the main looper, after both
                // players have been stopped.
                new Handler(getMainLooper()).postDelayed(() -> ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).setBasicResistance(0.0f), 1500);
                try {
                    // Before any upload attempt the activity is saved locally with status 0; a
                    // successful upload in uploadActivityClass saves it again with status 1. A
                    // failure here is only printed, so the finish screen still appears.
                    if(!claseViewModel.isActivityUploaded()) DalnonixActividadesRepositorio.getInstance(this).guardaActividades(new DalnonixFitnessActivityStatus(claseViewModel.getActividadClase(this), 0));
                } catch (Exception e) {
                        e.printStackTrace();
                }

                // Share of the class completed, e.g. 2700000 elapsed of a 3600000 duration gives
                // 0.75, which is just enough to show the rating; 0.5 would hide it.
                float progress = (float) claseViewModel.getManagerSessionClass().getTiempoTranscurridoSesion() / (float) claseViewModel.getActividadClase(this).getClassDuration();

                if (progress < 0.75f) {
                    claseFinView.showRatingClass(false);
                } else {
                    claseFinView.showRatingClass(true);
                }

                if(!claseViewModel.isActivityUploaded()){

                    float cumplimientoInicial = claseViewModel.getManagerSessionClass().getCumplimiento();
                    float cumplimientoFinal = claseViewModel.getManagerSessionClass().getCumplimientoFinal();

                    // Animates only when the final value is more than 1% below the starting one,
                    // e.g. 80 down to 72 gives a ratio of 0.9 and a 500 animation; a zero starting
                    // value skips both the animation and the division.
                    if(cumplimientoInicial > 0 && cumplimientoFinal/cumplimientoInicial < 0.99f){

                        ValueAnimator animator = ValueAnimator.ofFloat(cumplimientoInicial, cumplimientoFinal);
                        animator.setDuration(500);
                        animator.setStartDelay(50);
                        animator.addUpdateListener(animation -> {
                            float animatedValue = (Float) animation.getAnimatedValue();
                            claseFinView.setCumplimiento((int) animatedValue, false);
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Intermediate frames pass false and only this last call passes
                                // true, so the finished state is set once, with the exact final
                                // value rather than an animated float cut to int.
                                claseFinView.setCumplimiento((int) claseViewModel.getManagerSessionClass().getCumplimientoFinal(), true);
                            }
                        });
                        animator.start();

                    }else{

                        claseFinView.setCumplimiento((int) claseViewModel.getManagerSessionClass().getCumplimientoFinal(), true);

                    }

                    // A class stopped before 75% is uploaded at once; above that the upload is
                    // left to the finish-screen buttons or the back key, which go through
                    // uploadActivityClass as well.
                    if(progress < 0.75f){
                        // Finish-view mode 1 follows a successful upload and mode 2 a failed one;
                        // uploadActivityClass itself has already set mode 0 while the request
                        // runs.
                        uploadActivityClass(()-> claseFinView.setMode(1),
                                ()-> claseFinView.setMode(2));
                    }
                }else{
                    // Already uploaded (for example on a rebuilt screen), so the value is shown
                    // without the animation and the view goes straight to mode 1.
                    claseFinView.setCumplimiento((int) claseViewModel.getManagerSessionClass().getCumplimientoFinal(), false);
                    claseFinView.setMode(1);
                }

                AnaltyticsManagerFitness.inGameSummaryView(this, claseViewModel.getActividadClase(this));
                break;

        }

        // Every mode ends by syncing both overlays to the session clock, so the play button always
        // matches whether time is running.
        claseAccionesView.setIsPlaying(claseViewModel.getManagerSessionClass().isRunning());
        claseInfoView.setIsPlaying(claseViewModel.getManagerSessionClass().isRunning());

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clase_video);

        // Immersive flags are applied before views are looked up; they are reapplied whenever the
        // actions overlay is hidden.
        clearSystemBar();

        surfaceVideo = findViewById(R.id.surfaceVideo);
        claseInfoView = findViewById(R.id.claseInfoView);
        claseAccionesView = findViewById(R.id.claseAccionesView);
        claseFinView = findViewById(R.id.claseFinView);
        claseCuentaAtrasView = findViewById(R.id.claseCuentaAtrasView);
        loadingVideo = findViewById(R.id.loadingVideo);

        // Each overlay receives its own view model from the same provider, so its state also
        // survives recreation.
        claseViewModel = new ViewModelProvider(this).get(ClaseViewModel.class);
        claseInfoView.setInfoViewModel(new ViewModelProvider(this).get(ClaseInfoViewModel.class));
        claseAccionesView.setClaseAccionesViewModel(new ViewModelProvider(this).get(ClaseAccionesViewModel.class));

        // When the countdown ends, playback starts on the cast device if one is connected,
        // otherwise locally.
        claseCuentaAtrasView.setOnDialogCuentaAtrasListener(new SesionCuentaAtrasView.OnDialogCuentaAtrasListener() {
            @Override
            public void onCountDownFinish() {

                claseCuentaAtrasView.setVisibility(View.GONE);

                if(ManagerChromecastPlayer.getInstance().isConnected()){
                    setMode(5);
                }else{
                    setMode(2);
                }

            }

            @Override
            public void onStep(int mStep) {

                // The countdown step is stored so that onPrepare can restart the countdown from
                // the same step after the screen is rebuilt.
                claseViewModel.setStepCuentaAtras(mStep);

            }
        });

        claseInfoView.setOnClickListener(v -> {

            claseAccionesView.setVisibility(View.VISIBLE);
            AnaltyticsManagerFitness.inGameActionView(this, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());

        });

        claseAccionesView.setOnClickListener(v -> {

            // While paused the actions overlay stays up on tap, keeping the play button reachable;
            // it hides on tap only while the class is running.
            if(!claseViewModel.isPause()){
                claseAccionesView.setVisibility(View.GONE);
            }

        });

        claseAccionesView.setOnListenerClaseAcciones(new ClaseAccionesView.OnListenerClaseAcciones() {
            @Override
            public void onExitPressed() {

                AnaltyticsManagerFitness.inGameFinishButton(AbstractClaseVideoActivity.this, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());

                onSalirClase();

            }

            @Override
            public void onModeAutoChanged(int mode) {

                // The old mode is kept so that the zone-based reset and the analytics event happen
                // only on a real change, not when the same mode is picked again.
                int oldMode = claseViewModel.getModoAuto();
                claseViewModel.setModoAuto(mode);

                if(claseViewModel.getModoAuto() == 0){

                    claseInfoView.setModoAuto(claseViewModel.getModoAuto(), 0);

                    // The user's FTP is used when non-zero, otherwise the virtual FTP; the same
                    // choice appears wherever power is scaled in this class.
                    double ftp = claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp();
                    // In mode 0 the target power comes from the current block for that FTP and is
                    // sent as the auto resistance.
                    int nivelResistencia = (int) claseViewModel.getManagerSessionClass().getPotenciaUsuarioBloqueActual(ftp);
                    claseViewModel.setNivelResistencia(nivelResistencia);

                    configuraResistenciaAuto(claseViewModel.getNivelResistencia());

                }else if(claseViewModel.getModoAuto() == 1){

                    float ftp_manual = (float) (claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp());
                    float nivelResistencia = claseViewModel.getNivelResistencia();
                    // Manual level on a 0-10 style scale: a stored power of 120 with an FTP of 200
                    // gives 120*10/200 = 6.
                    float valorResistencia = ((nivelResistencia*10)/ftp_manual);

                    if(oldMode != mode){

                        int stepDevice;
                        float percent = 0.4f;

                        // The current block's zone picks a share of FTP: zone 2 is 0.6, 3 is 0.8,
                        // 4 is 1.0, 5 is 1.2; any other zone, or an exception while reading the
                        // block, keeps 0.4.
                        try{
                            stepDevice = claseViewModel.getManagerSessionClass().getBloqueActual().getZone();
                            switch (stepDevice){
                                case 2:
                                    percent = 0.6f;
                                    break;
                                case 3:
                                    percent = 0.8f;
                                    break;
                                case 4:
                                    percent = 1.0f;
                                    break;
                                case 5:
                                    percent = 1.2f;
                                    break;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // On switching into manual, e.g. zone 3 with an FTP of 200, power becomes
                        // 0.8*200 = 160 and the shown level 8.
                        nivelResistencia = percent*ftp_manual;
                        valorResistencia = percent*10;
                    }

                    claseViewModel.setNivelResistencia(nivelResistencia);
                    claseInfoView.setModoAuto(claseViewModel.getModoAuto(), (int) valorResistencia);
                    claseInfoView.setLevelResistance( (int) valorResistencia);

                    configuraResistenciaManual(claseViewModel.getNivelResistencia());

                }

                if(oldMode != mode){
                    AnaltyticsManagerFitness.inGameResistanceButton(AbstractClaseVideoActivity.this, claseViewModel.getModoAuto() == 0, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());
                }

            }

            @Override
            public void onPlayPressed() {

                // Play and pause toggle on the session clock state, not on the players, and the
                // pause flag is stored for onPrepare and the overlay tap handler.
                if (claseViewModel.getManagerSessionClass().isRunning()) {

                    claseViewModel.setPause(true);

                    if(ManagerChromecastPlayer.getInstance().isConnected()){
                        setMode(3);
                    }else{
                        setMode(1);
                    }

                }else {

                    claseViewModel.setPause(false);

                    if(ManagerChromecastPlayer.getInstance().isConnected()){
                        setMode(5);
                    }else{
                        setMode(2);
                    }

                }

            }

            @Override
            public void onVisibilityChanged(int visibility) {

                // Immersive mode is reapplied whenever the actions overlay stops being visible,
                // since showing it can bring the system bars back.
                if(visibility != View.VISIBLE){

                    clearSystemBar();

                }

            }

            @Override
            public void onParingDevicesPressed() {

                showDialogErrorDevices();

            }

        });

        claseInfoView.setOnListenerGearActions(change -> {

                double ftp_manual = claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp();
                // A gear level is turned back into power, e.g. level 7 with an FTP of 250 gives
                // 0.7*250 = 175, which is stored and sent as manual resistance.
                float valorResistencia = (change/10f) * ((float) ftp_manual);

                claseViewModel.setNivelResistencia(valorResistencia);
                claseInfoView.setModoAuto(claseViewModel.getModoAuto(), change);

                configuraResistenciaManual(claseViewModel.getNivelResistencia());
                AnaltyticsManagerFitness.inGameChangeLevelButton(AbstractClaseVideoActivity.this, change, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());

        });

        claseFinView.setClaseFinViewListener(new ClaseFinView.ClaseFinViewListener() {
            @Override
            public void onViewResumen() {

                AnaltyticsManagerFitness.inGameSummaryActivityButton(AbstractClaseVideoActivity.this, claseViewModel.getActividadClase(AbstractClaseVideoActivity.this));

                // Both upload outcomes open the detail screen and finish, so a failed upload never
                // keeps the user on the summary; the failure has already been saved with status 0.
                if(!claseViewModel.isActivityUploaded()){

                    uploadActivityClass(()-> {
                        showDetailActivity();
                        finish();
                        },
                        ()-> {
                            showDetailActivity();
                            finish();
                        });

                }else{

                    showDetailActivity();
                    finish();

                }

            }

            @Override
            public void onTerminar() {

                AnaltyticsManagerFitness.inGameSummarySkipButton(AbstractClaseVideoActivity.this, claseViewModel.getActividadClase(AbstractClaseVideoActivity.this));

                if(!claseViewModel.isActivityUploaded()){

                    // Leaving from the summary always finishes, uploading first only when the
                    // activity is not yet marked as uploaded.
                    uploadActivityClass(()-> finish(), ()-> finish());

                }else{

                    finish();

                }

            }

            @Override
            public void onRateClass(int rating) {

                claseViewModel.setRatingClass(rating);

            }

        });

        // A non-null session manager means the view model survived recreation, so this branch
        // rebuilds the screen from the stored state instead of starting a new class.
        if(claseViewModel.getManagerSessionClass() != null){

            if(!claseViewModel.isFinish()){

                // The shared video player gets this screen's listener again and is prepared on the
                // new surface; onPrepare then resumes, pauses or restarts the countdown from the
                // saved state.
                ManagerVideoPlayer.getInstace().setOnVideoDalnonixListener(onVideoDalnonixListener);
                ManagerVideoPlayer.getInstace().prepare(this, surfaceVideo, claseViewModel.getDalnonixClaseFitness().getVideoUrl());

                // A stored step of 0 hides the countdown view on rebuild.
                if(claseViewModel.getStep() == 0){
                    claseCuentaAtrasView.setVisibility(View.GONE);
                }

                double ftp_manual = claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp();

                claseInfoView.setDalnonixSession(claseViewModel.getDalnonixClaseFitness());
                // The shown level uses the same formula as manual mode, stored power * 10 / FTP.
                claseInfoView.setModoAuto(claseViewModel.getModoAuto(), (int) (((claseViewModel.getNivelResistencia() * 10) / ftp_manual)));
                claseInfoView.setDataIntensidad(claseViewModel.getDalnonixClaseFitness().getDuration(), claseViewModel.getTiempoActual(), claseViewModel.getPorcentajeIntensidadActual());

                DalnonixClaseFitnessBloque bloqueActual = claseViewModel.getManagerSessionClass().getBloqueActual();
                String obIntensidad = null;

                if(claseViewModel.getManagerSessionClass().hasObjetivoIntendidad()) {
                    // Type 0 is chosen when sensor 0, 1 or 2 is present or sensor 16 is absent;
                    // type 1 only when sensor 16 is the sole one of these four. The same rule is
                    // used in the block callbacks.
                    int tipoIntensidad = ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(0) || ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1) || ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2) || !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(16) ? 0 : 1;
                    float objIntensidad = (float) claseViewModel.getManagerSessionClass().getPorcentajeIntensidadBloqueActual(tipoIntensidad);
                    obIntensidad = String.valueOf((int) objIntensidad);
                }
                claseInfoView.setObjetivoIntensidad(obIntensidad);

                String obCadencia = null;
                int medMaxObCadencia = 0;

                if(claseViewModel.getManagerSessionClass().hasObjetivoCadencia()) {
                    // Equal limits show one number; otherwise a range such as 80 - 90 with a
                    // middle value of 85 for the gauge.
                    obCadencia = bloqueActual.getCadenceMin() == bloqueActual.getCadenceMax() ? String.valueOf(bloqueActual.getCadenceMin()) : bloqueActual.getCadenceMin()+" - "+bloqueActual.getCadenceMax();
                    medMaxObCadencia = (bloqueActual.getCadenceMin() + bloqueActual.getCadenceMax()) / 2;
                }
                claseInfoView.setDataCadencia(obCadencia, medMaxObCadencia);

                // A rebuilt, stopped class shows the actions overlay so the user can resume.
                if(!claseViewModel.getManagerSessionClass().isRunning()){
                    claseAccionesView.setVisibility(View.VISIBLE);
                }

                claseAccionesView.setIsPlaying(claseViewModel.getManagerSessionClass().isRunning());
                claseInfoView.setIsPlaying(claseViewModel.getManagerSessionClass().isRunning());

            }else{

                // A class that had already finished goes straight back to the summary screen.
                setMode(7);

            }

        }else{

            // Fresh start: the class comes from the extra_clase serializable extra, and a new
            // session manager begins at elapsed time 0.
            DalnonixClaseFitness dalnonixClaseFitness = null;

            if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_clase")) {
                dalnonixClaseFitness = (DalnonixClaseFitness) getIntent().getExtras().getSerializable("extra_clase");
            }

            claseViewModel.setDalnonixClaseFitness(dalnonixClaseFitness);
            ManagerSessionClass managerSessionClass = ManagerSessionClass.newInstance();
            managerSessionClass.setDalnonixClaseFitness(dalnonixClaseFitness, 0);
            claseViewModel.setManagerSessionClass(managerSessionClass);
            claseViewModel.setUser(ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado());

            if(ManagerChromecastPlayer.getInstance().isConnected()){
                // If a cast session is already connected, the remote player loads the class
                // paused, from the shared local player's position read before resetAll runs on the
                // next line.
                ManagerChromecastPlayer.getInstance().playVideo(dalnonixClaseFitness, ManagerVideoPlayer.getInstace().getCurrentPosition(),  false);
            }

            ManagerVideoPlayer.getInstace().resetAll();
            ManagerVideoPlayer.getInstace().setOnVideoDalnonixListener(onVideoDalnonixListener);
            ManagerVideoPlayer.getInstace().prepare(this, surfaceVideo, claseViewModel.getDalnonixClaseFitness().getVideoUrl());

            claseInfoView.setDalnonixSession(claseViewModel.getDalnonixClaseFitness());
            claseInfoView.setDataIntensidad(claseViewModel.getDalnonixClaseFitness().getDuration(), 0, claseViewModel.getPorcentajeIntensidadActual());

            // Mode 0 only puts the countdown into its loading state; the countdown itself starts
            // from onPrepare once the video is ready.
            setMode(0);

            AnaltyticsManagerFitness.inGameVideoView(this, claseViewModel.getUser(), dalnonixClaseFitness, ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());

        }

        // The large thumbnail is loaded in the background and only set on the finish view when a
        // drawable comes back.
        Uri uri = Uri.parse(claseViewModel.getDalnonixClaseFitness().getBigThumbnailUrl());
        ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();

        options.setOnImagenListener(drawable -> {

            if(drawable != null){
                claseFinView.setImagenClaseFin(drawable);
            }

        });

        ManagerDalnonixImages.loadImagen(this, uri, options);

        // The session listener and cast player setup are done after both branches, so they apply
        // to fresh and rebuilt screens alike.
        claseViewModel.getManagerSessionClass().setOnChangeSessionClassListener(onChangeSessionClassListener);
        ManagerChromecastPlayer.getInstance().init(AbstractClaseVideoActivity.this);

        // Activity type 1 is chosen only when sensor 16 is present without sensors 1 or 2; every
        // other case uses type 0.
        if(ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(16)){

            if(!ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1) && !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2)){
                claseInfoView.setTypeActivity(1);
            }else{
                claseInfoView.setTypeActivity(0);
            }

        }else{

            claseInfoView.setTypeActivity(0);

        }

    }

    protected void clearSystemBar(){

        View decorView = getWindow().getDecorView();

        // Hides both system bars, lays content out behind them and uses sticky immersive mode, so
        // a swipe shows the bars only for a moment.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);

    }

    /**
     * Returns true when the class may be left; onBackPressed uploads or exits only in that case,
     * and the exit button ignores the result.
     */
    protected abstract boolean onSalirClase();

    protected abstract void showDetailActivity();

    /**
     * Auto and manual resistance both end in setTargetPower; only the log line tells them apart.
     */
    private void configuraResistenciaAuto(float resistencia) {
        // Pasar al controlador inteligente la resistencia (motor)
        Log.v("DALNONIX_FITNESS", "Se configura automaticamente la resistencia con ERG: "+resistencia);
        ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).setTargetPower(resistencia);

    }

    private void configuraResistenciaManual(float resistencia){
        // Ponemos resistencia manual
        Log.v("DALNONIX_FITNESS", "Se configura manualmente la resistencia con ERG: "+resistencia);
        ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).setTargetPower(resistencia);
    }

    /**
     * Uploads the class activity and runs exactly one of the two callbacks, after the local save
     * matching the outcome.
     */
    private void uploadActivityClass(Runnable runnableOk, Runnable runnableError){

        // The finish view shows mode 0 while the request runs; callers switch it to another mode
        // or finish from the callbacks.
        claseFinView.setMode(0);

        final DalnonixActivityFitness dalnonixActivityFitness = claseViewModel.getActividadClase(AbstractClaseVideoActivity.this);

        ManagerApiWebFitness.getInscance(this).uploadActivity(this, claseViewModel.getUser().getUsername(),
                    claseViewModel.getUser().getTokenAccess(), dalnonixActivityFitness, new ConnectionResponseListener<DalnonixActivityFitness>() {

                        @Override
                        public void onResponseOk(DalnonixActivityFitness response) {

                            Log.v("DALNONIX_FITNESS", "La clase se ha subido correctamente...");
                            claseViewModel.setActivityUploaded(true);

                            // The server's uuid and url are copied onto the uploaded object so the
                            // session sent to the fitness wrapper carries them.
                            dalnonixActivityFitness.setActivityUuid(response.getActivityUuid());
                            dalnonixActivityFitness.setActivityUrl(response.getActivityUrl());

                            try {

                                // Sent only for premium users with a connected GoogleFitManager,
                                // and only once per class thanks to the stored flag; any exception
                                // is printed and the upload still counts as done.
                                if(DalnonixUtilFitness.isUserPremium(AbstractClaseVideoActivity.this, claseViewModel.getUser()) && googlefit.GoogleFitManager.getInstance().isConnected(AbstractClaseVideoActivity.this)
                                        && !claseViewModel.isActivityUploadedGoogleFit()){
                                        googlefit.GoogleFitManager.getInstance().addSession(AbstractClaseVideoActivity.this, new DalnonixFitnessGoogleFitWrapper(dalnonixActivityFitness));
                                        claseViewModel.setActivityUploadedGoogleFit(true);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Status 1 records the uploaded state locally, replacing the
                                // status 0 written when the class finished.
                                DalnonixActividadesRepositorio.getInstance(AbstractClaseVideoActivity.this).guardaActividades(new DalnonixFitnessActivityStatus(claseViewModel.getActividadClase(AbstractClaseVideoActivity.this), 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            runnableOk.run();

                        }

                        @Override
                        public void onResponseError(String error, int code) {

                            Log.e("DALNONIX_FITNESS", "Error al subir la clase: "+code);
                            // The flag stays false, so the finish-view buttons and the back key
                            // will try the upload again.
                            claseViewModel.setActivityUploaded(false);

                            try {
                                DalnonixActividadesRepositorio.getInstance(AbstractClaseVideoActivity.this).guardaActividades(new DalnonixFitnessActivityStatus(claseViewModel.getActividadClase(AbstractClaseVideoActivity.this), 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            runnableError.run();

                        }

                    });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){


            // The toolbar home button finishes at once, with no exit check and no upload.
            case android.R.id.home:

                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        // Back does nothing unless the subclass agrees to leave; an activity not yet uploaded gets
        // one upload try, then finishes whatever the result.
        if(onSalirClase()){

            if(!claseViewModel.isActivityUploaded()){

                uploadActivityClass(()-> finish(),
                ()-> finish());

            }else{

                super.onBackPressed();

            }

        }


    }

    protected abstract void showDialogErrorDevices();

    @Override
    protected void onPause() {
        // Cast listeners are cleared while the screen is not in front and set again in onResume,
        // so cast callbacks only reach a resumed screen.
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(null);
        ManagerChromecastPlayer.getInstance().setOnChromecastPlayerListener(null);
        ManagerChromecastPlayer.getInstance().unregisterListener();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ManagerChromecastPlayer.getInstance().registerListener();
        ManagerChromecastPlayer.getInstance().setOnChromecastSessionListener(onChromecastSessionListener);
        ManagerChromecastPlayer.getInstance().setOnChromecastPlayerListener(onChromecastPlayerListener);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Passes the user's weight and a fixed 8.0 to the sensor manager before the listener is
        // attached.
        ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).setWeights(claseViewModel.getUser().getWeight(), 8.0f);
        ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).setSensorListener(new ManagerDalnonixSensors.SensorListener() {

            @Override
            public void onDataNumberReceived(int typeDevice, int typeData, double data) {

                // Negative readings are dropped; everything else is stored in the view model
                // first, from the sensor thread, before UI work is posted with runOnUiThread.
                if( data >= 0){

                    claseViewModel.setCurrentData(typeData, (int) data);

                    switch (typeData){

                        case 1:

                            runOnUiThread(() -> {

                                double ftp = (claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp());
                                // An FTP that is still 0 after the virtual fallback becomes 145,
                                // so the percentage always has a non-zero divisor.
                                ftp = (ftp == 0 ? 145 : ftp);

                                // Type 1 data becomes a percentage of FTP, e.g. 150 with an FTP of
                                // 200 gives 75, checked against the block target with intensity
                                // type 0.
                                int intensidad=(int) (((int) data) * 100 / ftp);
                                claseViewModel.setPorcentajeIntensidadActual(intensidad);

                                int statusIntensidad = claseViewModel.getManagerSessionClass().getStatusObjetivoIntensidad(intensidad, 0);
                                claseInfoView.setIntensidad(intensidad, statusIntensidad);
                                claseInfoView.setCalorias((int) claseViewModel.getManagerSessionClass().getCalorias((int)data));

                            });

                            break;

                        case 3:

                            runOnUiThread(() -> {

                                // Type 3 data is shown from devices 8 or 12, or from device 1 only
                                // when neither 8 nor 12 is present, so a single source feeds the
                                // cadence display.
                                if (typeDevice == 8 || typeDevice == 12 || (typeDevice == 1 && !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(8) && !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(12))) {

                                    int cadencia = (int) data;
                                    int statusCadencia = claseViewModel.getManagerSessionClass().getStatusObjetivoCadencia(cadencia);
                                    claseInfoView.setCadencia(cadencia, statusCadencia);
                                }

                            });
                            break;

                        case 4:

                            runOnUiThread(() -> {

                                int pulsos = (int) data;

                                // Without sensors 1 or 2 the pulse value drives intensity and
                                // calories; the pulse itself is shown in every case.
                                if( !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1) && !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2)){

                                    double fcMax = claseViewModel.getUser().getMaxHr() == 0 ? 180 : claseViewModel.getUser().getMaxHr();
                                    // With a max heart rate of 0 the value 180 is used, e.g. 144
                                    // gives 80%, checked with intensity type 1.
                                    int porcentajePulsaciones = (int)((pulsos*100)/fcMax);
                                    claseViewModel.setPorcentajeIntensidadActual(porcentajePulsaciones);


                                    int statusIntensidad = claseViewModel.getManagerSessionClass().getStatusObjetivoIntensidad(porcentajePulsaciones, 1);
                                    claseInfoView.setIntensidad(porcentajePulsaciones, statusIntensidad);


                                    double wVirtual = claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp();
                                    wVirtual = wVirtual == 0 ? 145 : wVirtual;

                                    // Calories come from a power estimated from the heart-rate
                                    // percentage and FTP, with 145 as the FTP floor when both are
                                    // 0.
                                    int wFromFC = DalnonixUtilFitness.getPowerFromHeartReate(porcentajePulsaciones, (int) wVirtual);
                                    claseInfoView.setCalorias((int) claseViewModel.getManagerSessionClass().getCalorias(wFromFC));

                                }

                                claseInfoView.setPulso(pulsos);

                            });

                            break;

                        case 7:

                            // Intensidad

                            runOnUiThread(() -> {

                            float wActualFromERG = (float) data;

                            double ftp_manual = claseViewModel.getUser().getFtp() == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp();

                            ftp_manual = (float) (ftp_manual == 0 ? 145 : ftp_manual);

                            float resistanceIntensidad = (100.0f * wActualFromERG / (float)ftp_manual);

                            // A type 7 reading switches to manual mode and takes the reported
                            // power as the level, e.g. 180 with an FTP of 200 is 90% and shows
                            // level 9.
                            claseViewModel.setModoAuto(1);
                            claseViewModel.setNivelResistencia(wActualFromERG);
                            claseInfoView.setModoAuto(claseViewModel.getModoAuto(), (int) (resistanceIntensidad/10.0f));
                            claseInfoView.setLevelResistance((int) (resistanceIntensidad/10.0f));

                            // Muestra la resistencia nueva:

                            claseAccionesView.setModeView(claseViewModel.getModoAuto());

                            });

                            break;

                    }

                }

            }

            @Override
            public void onDeviceChangedConnection(@NonNull b.a.d.p.DalnonixDevice dispositivo, int status, int typeActivity) {

                // Only status 0 or -1 is handled; other statuses are ignored.
                if(status == 0 || status == -1){

                    boolean needShowError = false;

                    // Devices 1 and 2 clear data types 1 and 3 and always raise the error; 8 and
                    // 12 clear only type 3; 16 clears type 4 and raises the error only when
                    // neither 1 nor 2 is still present.
                    switch (dispositivo.getType()){

                        case 1:
                        case 2:

                            needShowError = true;

                            claseViewModel.setCurrentData(1, 0);
                            claseViewModel.setCurrentData(3, 0);

                            break;

                        case 8:
                        case 12:

                            claseViewModel.setCurrentData(3, 0);

                            break;

                        case 16:

                            needShowError = !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2) && !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1);

                            claseViewModel.setCurrentData(4, 0);

                            break;

                    }

                    if(needShowError){

                        // A running class is paused on the active player before the dialog
                        // appears, so time stops while the device is missing.
                        if(claseViewModel.getManagerSessionClass().isRunning()){

                            if(ManagerChromecastPlayer.getInstance().isConnected()){
                                setMode(3);
                            }else{
                                setMode(1);
                            }

                        }

                        // No device dialog is shown over the finish screen.
                        if(claseFinView.getVisibility() != View.VISIBLE){
                            showDialogErrorDevices();
                        }

                    }


                }

            }

            @Override
            public void onDeviceUpdated(@NonNull b.a.d.p.DalnonixDevice dispositivo) {

            }
        });

        configurarVistasIngameDispositivos();

    }

    protected void configurarVistasIngameDispositivos() {


        // Only the value 1 changes the outcome: with sensor 1 the actions view follows the stored
        // auto mode; any other value shows mode 2 and the info view uses mode 2 with level 0.
        int cadencePreference = 1;

        if (ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1)) {
            claseInfoView.setModoAuto(0, 0);
        } else {
            claseInfoView.setModoAuto(2, 0);

            if(ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2)){
                cadencePreference = 2;
            }else if(ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(16)){
                cadencePreference = 16;
            }else{
                cadencePreference = 0;
            }

        }

        claseAccionesView.setModeView(cadencePreference == 1 ? claseViewModel.getModoAuto() : 2);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The local player is paused and the sensor listener removed on stop; onStart attaches a
        // new listener and refreshes the device views.
        ManagerVideoPlayer.getInstace().pause();
        ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).setSensorListener(null);
    }

    @Override
    protected void onDestroy() {
        // The video listener is removed before destruction so the shared player no longer calls
        // into this screen.
        ManagerVideoPlayer.getInstace().setOnVideoDalnonixListener(null);
        super.onDestroy();
    }

    /**
     * Callbacks from the session clock: block changes, per-tick progress, the end of the class and
     * compliance updates.
     */
    private ManagerSessionClass.OnChangeSessionClassListener onChangeSessionClassListener = new ManagerSessionClass.OnChangeSessionClassListener() {
        @Override
        public void onChangeBlock(@Nullable DalnonixClaseFitnessBloque dalnonixClaseFitnessBloque, @Nullable DalnonixClaseFitnessBloque nibkoolClaseFitnessBloqueeo) {
            // A null new block changes nothing on screen.
            if(dalnonixClaseFitnessBloque != null){

                Log.v("DALNONIX_FITNESS", "Zona del bloque actual: "+dalnonixClaseFitnessBloque.getZone());

                String obIntensidad = null;

                if(claseViewModel.getManagerSessionClass().hasObjetivoIntendidad()) {

                    int tipoIntensidad = ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(0) || ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1) || ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2) || !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(16) ? 0 : 1;
                    float objIntensidad = (float) claseViewModel.getManagerSessionClass().getPorcentajeIntensidadBloqueActual(tipoIntensidad);
                    obIntensidad = String.valueOf((int) objIntensidad);

                    double ftp = claseViewModel.getUser().getFtp();
                    // Uses the virtual FTP when the real one is 0; the shown level is stored power
                    // * 10 / that FTP.
                    double ftpVirtual = (ftp == 0 ? claseViewModel.getUser().getVirtualFtp() : claseViewModel.getUser().getFtp());

                    // Auto mode fetches the new block's target power, manual mode resends the
                    // stored power, and any other mode sends nothing.
                    if(claseViewModel.getModoAuto() == 0){
                        float nivelResistencia = (float) claseViewModel.getManagerSessionClass().getPotenciaUsuarioBloqueActual(ftpVirtual);
                        claseViewModel.setNivelResistencia(nivelResistencia);
                        configuraResistenciaAuto(claseViewModel.getNivelResistencia());
                    }else if(claseViewModel.getModoAuto() == 1){
                        configuraResistenciaManual(claseViewModel.getNivelResistencia());
                    }

                    claseInfoView.setModoAuto(claseViewModel.getModoAuto(), (int) ((claseViewModel.getNivelResistencia()*10)/ftpVirtual));

                }else{

                    // Blocks without an intensity target set basic resistance to 0.
                    ManagerDalnonixSensors.getInstance(getApplicationContext()).setBasicResistance(0.0f);

                }

                claseInfoView.setObjetivoIntensidad(obIntensidad);

                String obCadencia = null;
                int medMaxObCadencia = 0;

                if(claseViewModel.getManagerSessionClass().hasObjetivoCadencia()) {

                    // Unlike onCreate, the range here wraps a localized joining word in small
                    // markup between minimum and maximum.
                    obCadencia = dalnonixClaseFitnessBloque.getCadenceMin() == dalnonixClaseFitnessBloque.getCadenceMax() ? String.valueOf(dalnonixClaseFitnessBloque.getCadenceMin()) : dalnonixClaseFitnessBloque.getCadenceMin() + " <small>"+getString(R.string.clase_ingame_rpm_to)+"</small> " + dalnonixClaseFitnessBloque.getCadenceMax();

                    medMaxObCadencia = (dalnonixClaseFitnessBloque.getCadenceMin() + dalnonixClaseFitnessBloque.getCadenceMax()) / 2;
                }

                claseInfoView.setDataCadencia(obCadencia, medMaxObCadencia);

            }

        }

        @Override
        public void onProgressActualBlock(DalnonixClaseFitnessBloque dalnonixClaseFitnessBloque, long tBloque, long tSesion) {

            // Each tick stores block and session time and adds a sample at the session time to the
            // view model.
            claseViewModel.setTiempoBloque(tBloque);
            claseViewModel.setTiempoActual(tSesion);

            claseViewModel.addSample(tSesion);

            int zone = 1;
            long tiempoRestanteBloque = 0;

            // Without a block, remaining time stays 0 and zone 1 is shown.
            if(dalnonixClaseFitnessBloque != null){
                zone = dalnonixClaseFitnessBloque.getZone();
                tiempoRestanteBloque = dalnonixClaseFitnessBloque.getDuration() - tBloque;
            }

            String objIntensidad = null;

            if(claseViewModel.getManagerSessionClass().hasObjetivoIntendidad()) {
                int tipoIntensidad = ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(0) || ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(1) || ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(2) || !ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).hasSensor(16) ? 0 : 1;
                float wObjetivoBloque = (float) claseViewModel.getManagerSessionClass().getPorcentajeIntensidadBloqueActual(tipoIntensidad);
                objIntensidad = String.valueOf((int) wObjetivoBloque);
            }

            claseInfoView.setObjetivoIntensidad(objIntensidad);
            claseInfoView.setDataIntensidad(claseViewModel.getDalnonixClaseFitness().getDuration(), tSesion, claseViewModel.getPorcentajeIntensidadActual());
            claseInfoView.setTiempoRestanteBloque(tiempoRestanteBloque, zone);

            claseInfoView.setTimeActivity(tSesion);

            // While local playback runs, a drift above 2000 from the session time, e.g. position
            // 14000 at session 11000, seeks to 11500, slightly ahead of the clock.
            if(ManagerVideoPlayer.getInstace().isPlaying()){
                long diff = ManagerVideoPlayer.getInstace().getCurrentPosition() - tSesion;
                if(Math.abs(diff) > 2000){
                    Log.v("DALNONIX_FITNESS", "Sincronizaci\u00f3n diff: "+diff+" Tiempo clase: "+tSesion);
                    ManagerVideoPlayer.getInstace().seekTo(tSesion+500);
                }
            }

            // Auto resistance is resent only on ticks whose session time is an exact multiple of
            // 5000.
            if(claseViewModel.getModoAuto() == 0 && tSesion % 5000 == 0){
                configuraResistenciaAuto(claseViewModel.getNivelResistencia());
            }

        }

        @Override
        public void onFinissClass() {

            // The end of the class goes through the same finish mode as a rebuilt finished screen,
            // then logs completion.
            setMode(7);

            AnaltyticsManagerFitness.inGameCompleted(AbstractClaseVideoActivity.this, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());

        }

        @Override
        public void onCumplimientoChanged(float cumplimiento) {

            claseInfoView.setCumplimiento(cumplimiento);

        }
    };

    /**
     * Cast session events: starting shows the loader, started moves playback to the cast, stopped
     * brings it back to the local player.
     */
    private ManagerChromecastPlayer.OnChromecastSessionListener onChromecastSessionListener = new ManagerChromecastPlayer.OnChromecastSessionListener() {
        @Override
        public void onStarted() {

            setMode(5);

            AnaltyticsManagerFitness.inGameCastButton(AbstractClaseVideoActivity.this, claseViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractClaseVideoActivity.this).getConnectedDevices());
        }

        @Override
        public void onStarting() {

            setMode(6);

        }

        @Override
        public void onStopped() {
            // The latency average is cleared so the next cast session does not inherit corrections
            // from this one.
            remoteLatenciaAcum = 0;
            remoteLatenciaCount = 0;
            setMode(4);
        }
    };

    private ManagerChromecastPlayer.OnChromecastPlayerListener onChromecastPlayerListener = new ManagerChromecastPlayer.OnChromecastPlayerListener() {
        @Override
        public void onProgressUpdated(long progress, long duration) {

            // The session clock is the reference: with a drift of 3000 on the first correction the
            // average is 3000 and the cast seeks to current time + 3000; drifts within 2000 only
            // hide the loader.
            long currentTCast = claseViewModel.getManagerSessionClass().getTiempoTranscurridoSesion();
            long diff = currentTCast - progress;

            if(Math.abs(diff) > 2000){

                remoteLatenciaAcum += diff;
                remoteLatenciaCount++;

                long latencia = remoteLatenciaAcum/remoteLatenciaCount;

                Log.v("DALNONIX_FITNESS", "Sincronizaci\u00f3n Cast: "+diff+" Latencia media: "+latencia);
                ManagerChromecastPlayer.getInstance().seekTo(currentTCast+latencia);
            }else{
                loadingVideo.setVisibility(View.GONE);
            }

        }

    };

    /**
     * Local player events: ready, video size known, seek ready and seek processed.
     */
    private ManagerVideoPlayer.OnVideoDalnonixListener onVideoDalnonixListener = new ManagerVideoPlayer.OnVideoDalnonixListener() {
        @Override
        public void onPrepare() {

            // Elapsed time 0 restarts the countdown from the saved step; otherwise the stored
            // pause flag chooses a pause or play mode on the active player.
            if(claseViewModel.getTiempoActual() == 0){

                claseCuentaAtrasView.startCuentaAtras(claseViewModel.getStep());

            }else if(claseViewModel.isPause()){

                if(ManagerChromecastPlayer.getInstance().isConnected()){
                    setMode(3);
                }else{
                    setMode(1);
                }

            }else{

                if(ManagerChromecastPlayer.getInstance().isConnected()){
                    setMode(5);
                }else{
                    setMode(2);
                }

            }

        }

        @Override
        public void onSizeVideo(int width, int height) {
            // Resizes the surface only in portrait, to fit the video's aspect ratio inside the
            // measured surface.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

                float videoProportion = (float) width / (float) height;

                int screenWidth = surfaceVideo.getMeasuredWidth();
                int screenHeight = surfaceVideo.getMeasuredHeight();

                float screenProportion = (float) screenWidth / (float) screenHeight;

                ViewGroup.LayoutParams lp = surfaceVideo.getLayoutParams();

                // E.g. 1920x1080 video (1.78) in a 1080x1920 surface (0.5625) is wider, so width
                // stays 1080 and height becomes 1080/1.78 = 607.
                if (videoProportion > screenProportion) {
                    lp.width = screenWidth;
                    lp.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    lp.width = (int) (videoProportion * (float) screenHeight);
                    lp.height = screenHeight;
                }

                surfaceVideo.setLayoutParams(lp);

                // The compliance overlay is sized to match the fitted video area.
                claseInfoView.setSizeCumplimiento(lp.width, lp.height, getResources().getConfiguration().orientation);

            }

        }

        @Override
        public void onSeekReady() {
            loadingVideo.setVisibility(View.GONE);
        }

        @Override
        public void onSeekProcessed() {

            // After a local seek the loader shows until onSeekReady, but not while casting, where
            // the local player is not on screen.
            if(!ManagerChromecastPlayer.getInstance().isConnected()){
                setMode(6);
            }

        }

    };

}
