/*
 * Runs a timed test over a video and ends on a summary that can upload the result. A session
 * clock, local playback, cast playback and live sensor readings are kept in step throughout.
 * onCreate either starts a new session from the intent's extra_clase and shows the countdown, or
 * rebuilds the screen from the session the view model already holds. Every playback change goes
 * through setMode, which starts or stops the clock and the players together; the session, cast and
 * local video listeners call it as events arrive. Sensor data is listened to only from onStart to
 * onStop, and cast events only from onResume to onPause.
 */
package com.dalnonix.fitness.core_ui.activity;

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
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.ManagerSessionTest;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.core_ui.manager.ManagerVideoPlayer;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseAccionesViewModel;
import com.dalnonix.fitness.core_ui.model.viewmodel.TestViewModel;
import com.dalnonix.fitness.core_ui.view.ingame.SesionCuentaAtrasView;
import com.dalnonix.fitness.core_ui.view.ingame.test.TestAccionesView;
import com.dalnonix.fitness.core_ui.view.ingame.test.TestFinView;
import com.dalnonix.fitness.core_ui.view.ingame.test.TestInfoFooterView;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.manager.ManagerDalnonixImages;

/**
 * Base screen for an FTP test video, the test counterpart of AbstractClaseVideoActivity. State is
 * kept in TestViewModel so it survives recreation. Subclasses decide how to exit, open the summary
 * and report device errors.
 */
public abstract class AbstractTestVideoActivity extends AppCompatActivity {

    private SurfaceView surfaceVideo;
    private TestInfoFooterView testInfoFooterView;
    private TestAccionesView testAccionesView;
    protected TestFinView testFinView;
    private SesionCuentaAtrasView claseCuentaAtrasView;
    private ProgressBar loadingVideo;

    /**
     * Holds the class, the user, the session manager and the pause, finish and upload flags, so a
     * recreated activity finds them again in onCreate instead of starting over.
     */
    protected TestViewModel testViewModel;

    /*
        MODOS TEST (the same as a class):
            0 -> CuentaAtras, 1 -> Pause, 2 -> Resume, 3 -> PauseChromecast, 4 -> StopChromecast,
            5 -> PlayChromecast, 6 -> LoadingVideo local, 7 -> Finish
    */
    public void setMode(int mModo) {

        // The spinner is hidden on entry and only mode 6 shows it again, so switching to any other
        // mode ends a loading state.
        loadingVideo.setVisibility(View.GONE);

        switch (mModo) {

            case 0:
                // Mode 0 only puts the countdown into its loading look. The countdown itself is
                // started by onPrepare once the local video is ready and no time has elapsed.
                claseCuentaAtrasView.setLoading();
                break;

            case 1:
                // Pausing stops the session clock together with the local player, so the elapsed
                // time later used for seeking stays where the video stopped.
                testViewModel.getManagerSessionTest().stopSession();
                ManagerVideoPlayer.getInstace().pause();
                break;

            case 2:
                // Resuming restarts the clock and shows the local surface again, which mode 5
                // hides while casting.
                testViewModel.getManagerSessionTest().startSession();
                surfaceVideo.setVisibility(View.VISIBLE);
                ManagerVideoPlayer.getInstace().start();
                break;

            case 3:
                // Pausing while casting needs no local pause, because mode 5 already paused the
                // local player when casting started.
                testViewModel.getManagerSessionTest().stopSession();
                ManagerChromecastPlayer.getInstance().pause();
                break;

            case 4:
                // When casting stops, local playback takes over. It plays again only if the clock
                // was still running, and it seeks to the session's elapsed time so it continues
                // where the cast left off; for example, after 95000 ms on the cast device the
                // local video jumps to 95000 ms.
                if (testViewModel.getManagerSessionTest().isRunning()) ManagerVideoPlayer.getInstace().start();
                surfaceVideo.setVisibility(View.VISIBLE);
                ManagerVideoPlayer.getInstace().seekTo(testViewModel.getManagerSessionTest().getTiempoTranscurridoSesion());
                break;

            case 5:
                // Casting starts the clock and hands the class and the current elapsed time to the
                // cast player. It then hides the surface and pauses the local player, so only one
                // player runs.
                testViewModel.getManagerSessionTest().startSession();
                surfaceVideo.setVisibility(View.GONE);
                ManagerChromecastPlayer.getInstance().playVideo(testViewModel.getDalnonixClaseFitness(), testViewModel.getManagerSessionTest().getTiempoTranscurridoSesion(), true);
                if (ManagerVideoPlayer.getInstace().isPlaying()) ManagerVideoPlayer.getInstace().pause();
                break;

            case 6:
                loadingVideo.setVisibility(View.VISIBLE);
                break;

            case 7:
                // As for a class, the finish flag makes a recreated activity come straight back to
                // this mode.
                testViewModel.setFinish(true);
                // Finishing stops the clock and both players and resets the local one, then swaps
                // the playing views for the summary view.
                testViewModel.getManagerSessionTest().stopSession();
                ManagerChromecastPlayer.getInstance().stop();
                ManagerVideoPlayer.getInstace().stop();
                ManagerVideoPlayer.getInstace().resetAll();
                claseCuentaAtrasView.setVisibility(View.INVISIBLE);
                testAccionesView.setVisibility(View.GONE);
                testInfoFooterView.setVisibility(View.INVISIBLE);
                testFinView.setVisibility(View.VISIBLE);
                // The summary compares the user's stored FTP (or the virtual FTP when the stored
                // one is 0) with the FTP the session measured. Both are truncated, so stored 0,
                // virtual 180.7 and measured 190.4 show 180 and 190.
                testFinView.setUpf((int) (testViewModel.getUser().getFtp() == 0 ? testViewModel.getUser().getVirtualFtp() : testViewModel.getUser().getFtp()),
                        (int) testViewModel.getManagerSessionTest().getFtpActual());
                // The trainer's resistance goes back to 0 one and a half seconds later, posted on
                // the main looper.
                new Handler(getMainLooper()).postDelayed(() -> ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).setBasicResistance(0.0f), 1500);

                if (!testViewModel.isActivityUploaded()) {
                    // The user decides whether the result is saved (0) before anything is uploaded.
                    testFinView.setMode(0);
                } else {
                    // An already uploaded result goes straight to mode 2, the same mode a
                    // successful upload sets, so a recreated finished screen does not ask to save
                    // again.
                    testFinView.setMode(2);
                }

                AnaltyticsManagerFitness.inGameSummaryView(this, testViewModel.getActividadTest(this));
                break;
        }

        // Runs after every mode, including 6 and 7, so the play button shows the clock's running
        // state.
        testAccionesView.setIsPlaying(testViewModel.getManagerSessionTest().isRunning());
    }

    /**
     * Binds the views and listeners, then either restores a session kept by the view model or
     * starts a new one. The thumbnail load and the session listener at the end apply to both
     * paths, and both need the class to be set by then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);

        // Bars are hidden at once; the action panel's visibility callback hides them again each
        // time the panel goes away.
        clearSystemBar();

        surfaceVideo = findViewById(R.id.surfaceVideo);
        testInfoFooterView = findViewById(R.id.footerTestInfo);
        testAccionesView = findViewById(R.id.testAccionesView);
        testFinView = findViewById(R.id.testFinView);
        claseCuentaAtrasView = findViewById(R.id.claseCuentaAtrasView);
        loadingVideo = findViewById(R.id.loadingVideo);

        // Both view models are scoped to this activity, so a configuration change hands back the
        // same instances with their session.
        testViewModel = new ViewModelProvider(this).get(TestViewModel.class);
        testAccionesView.setClaseAccionesViewModel(new ViewModelProvider(this).get(ClaseAccionesViewModel.class));

        claseCuentaAtrasView.setOnDialogCuentaAtrasListener(new SesionCuentaAtrasView.OnDialogCuentaAtrasListener() {
            @Override
            public void onCountDownFinish() {
                // The end of the countdown starts playback on the cast device when one is
                // connected, otherwise locally.
                claseCuentaAtrasView.setVisibility(View.GONE);
                if (ManagerChromecastPlayer.getInstance().isConnected()) {
                    setMode(5);
                } else {
                    setMode(2);
                }
            }

            @Override
            public void onStep(int mStep) {
                testViewModel.setStepCuentaAtras(mStep);
            }
        });

        findViewById(R.id.testInfoView).setOnClickListener(v -> {
            // Tapping the test info opens the action panel and logs the connected devices.
            testAccionesView.setVisibility(View.VISIBLE);
            AnaltyticsManagerFitness.inGameActionView(this, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).getConnectedDevices());
        });

        testAccionesView.setOnClickListener(v -> {
            // A tap on the panel closes it only while not paused, so the play button stays within
            // reach during a pause.
            if (!testViewModel.isPause()) {
                testAccionesView.setVisibility(View.GONE);
            }
        });

        testAccionesView.setOnListenerClaseAcciones(new TestAccionesView.OnListenerClaseAcciones() {
            @Override
            public void onExitPressed() {
                AnaltyticsManagerFitness.inGameFinishButton(AbstractTestVideoActivity.this, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).getConnectedDevices());
                // The result of onSalirClase is not used here; what happens on exit is left to the
                // subclass.
                onSalirClase();
            }

            @Override
            public void onPlayPressed() {
                // Play toggles on whether the clock is running, not on the pause flag. The flag is
                // only kept in step so that onPrepare can restore the right mode after recreation.
                if (testViewModel.getManagerSessionTest().isRunning()) {
                    testViewModel.setPause(true);
                    if (ManagerChromecastPlayer.getInstance().isConnected()) {
                        setMode(3);
                    } else {
                        setMode(1);
                    }
                } else {
                    testViewModel.setPause(false);
                    if (ManagerChromecastPlayer.getInstance().isConnected()) {
                        setMode(5);
                    } else {
                        setMode(2);
                    }
                }
            }

            @Override
            public void onModeAutoChanged(int modeAccion) {
                // The stored auto mode gates onChangeBlock: only mode 0 sends a target power when
                // the block changes.
                testViewModel.setModoAuto(modeAccion);
            }

            @Override
            public void onVisibilityChanged(int visibility) {
                // Any visibility other than VISIBLE hides the system bars again.
                if (visibility != View.VISIBLE) {
                    clearSystemBar();
                }
            }
        });

        testFinView.setTestFinViewListener(new TestFinView.TestFinViewListener() {
            @Override
            public void onRateTest(int rating) {
                testViewModel.setRatingActivity(rating);
            }

            @Override
            public void onGuardar() {
                // Saving uploads the result, showing mode 1 while it runs, then mode 2 on success
                // or mode 4 on failure.
                uploadActivityTest(() -> testFinView.setMode(2), () -> testFinView.setMode(4));
            }

            @Override
            public void onCancelarGuardar() {
                // Declining to save closes the test without uploading.
                finish();
            }

            @Override
            public void onViewResumen() {
                AnaltyticsManagerFitness.inGameSummaryActivityButton(AbstractTestVideoActivity.this, testViewModel.getActividadTest(AbstractTestVideoActivity.this));
                // The subclass opens the detail screen before this one finishes.
                showDetailActivity();
                finish();
            }

            @Override
            public void onTerminar() {
                AnaltyticsManagerFitness.inGameSummarySkipButton(AbstractTestVideoActivity.this, testViewModel.getActividadTest(AbstractTestVideoActivity.this));
                finish();
            }
        });

        // A session manager that already exists means this is a recreation of a running test.
        if (testViewModel.getManagerSessionTest() != null) {

            // A finished test goes straight back to mode 7. Otherwise the local player is prepared
            // on the new surface, and onPrepare chooses countdown, pause or play from the stored
            // state.
            if (!testViewModel.isFinish()) {

                // The listener is set before prepare, so this activity gets the onPrepare that
                // resumes the test.
                ManagerVideoPlayer.getInstace().setOnVideoDalnonixListener(onVideoDalnonixListener);
                ManagerVideoPlayer.getInstace().prepare(this, surfaceVideo, testViewModel.getDalnonixClaseFitness().getVideoUrl());

                if (testViewModel.getStep() == 0) {
                    claseCuentaAtrasView.setVisibility(View.GONE);
                }

                // A stopped clock leaves the action panel open so play can be pressed.
                if (!testViewModel.getManagerSessionTest().isRunning()) {
                    testAccionesView.setVisibility(View.VISIBLE);
                }

                testAccionesView.setIsPlaying(testViewModel.getManagerSessionTest().isRunning());

            } else {

                setMode(7);

            }

        } else {

            // The class must arrive as the serializable extra_clase, because later lines call
            // methods on it.
            DalnonixClaseFitness dalnonixClaseFitness = null;

            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_clase")) {
                dalnonixClaseFitness = (DalnonixClaseFitness) getIntent().getExtras().getSerializable("extra_clase");
            }

            testViewModel.setDalnonixClaseFitness(dalnonixClaseFitness);
            ManagerSessionTest managerSessionTest = ManagerSessionTest.newInstance();
            managerSessionTest.setDalnonixTestFitness(dalnonixClaseFitness, 0);
            testViewModel.setManagerSessionTest(managerSessionTest);
            // The logged-in user is stored here; its FTP and weight are read from then on,
            // starting in onStart.
            testViewModel.setUser(ManagerDalnonixDataRegistro.getInstance(this).obtenerUsuarioLogado());

            // A cast device that is already connected is sent the class before local playback is
            // prepared.
            if (ManagerChromecastPlayer.getInstance().isConnected()) {
                ManagerChromecastPlayer.getInstance().playVideo(dalnonixClaseFitness, ManagerVideoPlayer.getInstace().getCurrentPosition(), false);
            }

            // The local player is a shared instance, so it is reset before this test's listener
            // and video are set.
            ManagerVideoPlayer.getInstace().resetAll();
            ManagerVideoPlayer.getInstace().setOnVideoDalnonixListener(onVideoDalnonixListener);
            ManagerVideoPlayer.getInstace().prepare(this, surfaceVideo, testViewModel.getDalnonixClaseFitness().getVideoUrl());

            // A new test always begins in countdown mode.
            setMode(0);

            AnaltyticsManagerFitness.inGameVideoView(this, testViewModel.getUser(), dalnonixClaseFitness, ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).getConnectedDevices());
        }

        // Both paths end here. The large thumbnail feeds the summary view and is ignored when no
        // drawable arrives.
        Uri uri = Uri.parse(testViewModel.getDalnonixClaseFitness().getBigThumbnailUrl());
        ManagerDalnonixImages.ImageOptions options = new ManagerDalnonixImages.ImageOptions();
        options.setOnImagenListener(drawable -> {
            if (drawable != null) {
                testFinView.setImagenClaseFin(drawable);
            }
        });
        ManagerDalnonixImages.loadImagen(this, uri, options);

        // Attached on both paths, so callbacks from a session kept across recreation reach the
        // current activity.
        testViewModel.getManagerSessionTest().setOnChangeSessionTestListener(onChangeSessionTestListener);
        ManagerChromecastPlayer.getInstance().init(AbstractTestVideoActivity.this);
    }

    /**
     * Immersive sticky mode hides both system bars.
     */
    protected void clearSystemBar() {

        // The LAYOUT flags lay content out as if the bars were already hidden, so it does not
        // shift when a swipe briefly shows them.
        View decorView = getWindow().getDecorView();

        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Its result decides whether back navigation leaves the test.
     */
    protected abstract boolean onSalirClase();

    /**
     * Called from the summary just before the activity finishes.
     */
    protected abstract void showDetailActivity();

    /**
     * Called when a power sensor disconnects, unless the summary is already on screen.
     */
    protected abstract void showDialogErrorDevices();

    /**
     * Logs the value, then sends it to the sensors as the target power.
     */
    private void configuraResistencia(float resistencia) {
        Log.v("DALNONIX_FITNESS", "Se configura la resistencia del test con ERG: " + resistencia);
        ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).setTargetPower(resistencia);
    }

    /**
     * Builds the activity record from the view model and uploads it with the user's name and
     * token. Either outcome stores the record locally, with status 1 after success and 0 after
     * failure. A failing local save is only printed, so the matching runnable still runs.
     */
    private void uploadActivityTest(Runnable runnableOk, Runnable runnableError) {

        // Mode 1 shows the upload in progress; the runnables set the next mode.
        testFinView.setMode(1);

        // Built once and captured by both callbacks, so the stored record is the same object that
        // was sent.
        final DalnonixActivityFitness dalnonixActivityFitness = testViewModel.getActividadTest(AbstractTestVideoActivity.this);

        ManagerApiWebFitness.getInscance(this).uploadActivity(this, testViewModel.getUser().getUsername(),
                testViewModel.getUser().getTokenAccess(), dalnonixActivityFitness, new ConnectionResponseListener<DalnonixActivityFitness>() {

                    @Override
                    public void onResponseOk(DalnonixActivityFitness response) {
                        // setMode(7) reads the uploaded flag to choose between the save prompt and
                        // mode 2.
                        testViewModel.setActivityUploaded(true);
                        // The server's id and link are copied onto the record before it is stored.
                        dalnonixActivityFitness.setActivityUuid(response.getActivityUuid());
                        dalnonixActivityFitness.setActivityUrl(response.getActivityUrl());
                        try {
                            DalnonixActividadesRepositorio.getInstance(AbstractTestVideoActivity.this).guardaActividades(new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runnableOk.run();
                    }

                    @Override
                    public void onResponseError(String error, int code) {
                        Log.e("DALNONIX_FITNESS", "Error al subir el test: " + code);
                        testViewModel.setActivityUploaded(false);
                        try {
                            DalnonixActividadesRepositorio.getInstance(AbstractTestVideoActivity.this).guardaActividades(new DalnonixFitnessActivityStatus(dalnonixActivityFitness, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runnableError.run();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home button finishes at once, without asking onSalirClase.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when the subclass returns true.
        if (onSalirClase()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Cast listeners are detached while the activity is not in front and reattached in
        // onResume, so cast events only change modes on a resumed screen.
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

        // The user's weight is passed with a fixed 8.0 each time the activity becomes visible.
        ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).setWeights(testViewModel.getUser().getWeight(), 8.0f);
        // The listener lives from here until onStop clears it, so readings that arrive while
        // stopped are not shown.
        ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).setSensorListener(new ManagerDalnonixSensors.SensorListener() {

            @Override
            public void onDataNumberReceived(int typeDevice, int typeData, double data) {

                // Negative readings are dropped.
                if (data >= 0) {

                    // Stored before the switch, so every non-negative reading reaches the view
                    // model, including types with no footer field.
                    testViewModel.setCurrentData(typeData, (int) data);

                    // Type 1 fills intensity and calories, 3 fills cadence and 4 fills pulse;
                    // views are only touched inside runOnUiThread.
                    switch (typeData) {
                        case 1:
                            runOnUiThread(() -> {
                                // Intensity is the reading as a percentage of FTP, taken from the
                                // stored FTP, else the virtual FTP, else 145. For example, a
                                // reading of 200 with both FTPs at 0 gives 20000 / 145, truncated
                                // to 137.
                                double ftp = testViewModel.getUser().getFtp() == 0 ? testViewModel.getUser().getVirtualFtp() : testViewModel.getUser().getFtp();
                                ftp = (ftp == 0 ? 145 : ftp);
                                int intensidad = (int) (((int) data) * 100 / ftp);
                                testViewModel.setPorcentajeIntensidadActual(intensidad);
                                testViewModel.getManagerSessionTest().sumaPotencia((int) data);
                                testInfoFooterView.setIntensidad(intensidad);
                                testInfoFooterView.setCalorias((int) testViewModel.getManagerSessionTest().getCalorias((int) data));
                            });
                            break;
                        case 3:
                            runOnUiThread(() -> testInfoFooterView.setCadencia((int) data));
                            break;
                        case 4:
                            runOnUiThread(() -> testInfoFooterView.setPulso((int) data));
                            break;
                    }
                }
            }

            @Override
            public void onDeviceChangedConnection(@NonNull b.a.d.p.DalnonixDevice dispositivo, int status, int typeActivity) {

                // A test needs power: losing a power sensor pauses the test and reports it.
                if ((status == 0 || status == -1) && (dispositivo.getType() == 1 || dispositivo.getType() == 2)) {

                    testViewModel.setCurrentData(1, 0);

                    if (testViewModel.getManagerSessionTest().isRunning()) {
                        if (ManagerChromecastPlayer.getInstance().isConnected()) {
                            setMode(3);
                        } else {
                            setMode(1);
                        }
                    }

                    // No dialog is shown once the summary is on screen.
                    if (testFinView.getVisibility() != View.VISIBLE) {
                        showDialogErrorDevices();
                    }
                }
            }

            @Override
            public void onDeviceUpdated(@NonNull b.a.d.p.DalnonixDevice dispositivo) {
            }
        });

        configurarVistasIngameDispositivos();
    }

    /**
     * Runs at every onStart, so the panel follows sensors connected while the activity was
     * stopped; subclasses may override it.
     */
    protected void configurarVistasIngameDispositivos() {
        // Only a smart trainer (1) can follow the test's target power; anything else shows the
        // device notice.
        testAccionesView.setModeView(ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).hasSensor(1) ? 0 : 2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses local playback and drops the sensor listener set in onStart.
        ManagerVideoPlayer.getInstace().pause();
        ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).setSensorListener(null);
    }

    @Override
    protected void onDestroy() {
        // Cleared so the shared player keeps no listener pointing at a destroyed activity.
        ManagerVideoPlayer.getInstace().setOnVideoDalnonixListener(null);
        super.onDestroy();
    }

    private final ManagerSessionTest.OnChangeSessionTestListener onChangeSessionTestListener = new ManagerSessionTest.OnChangeSessionTestListener() {
        @Override
        public void onFinissClass() {
            // The end of the session shows the summary through mode 7, then logs completion.
            setMode(7);
            AnaltyticsManagerFitness.inGameCompleted(AbstractTestVideoActivity.this, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).getConnectedDevices());
        }

        @Override
        public void onChangeBlock(@Nullable DalnonixClaseFitnessBloque bloqueActual, @Nullable DalnonixClaseFitnessBloque bloqueProximo) {
            // A target power is sent only when a block is current and auto mode is 0. It is the
            // block's power for the user's FTP (the virtual one when the stored FTP is 0), and it
            // is also saved in the view model.
            if (bloqueActual != null && testViewModel.getModoAuto() == 0) {
                double ftp = testViewModel.getUser().getFtp() == 0 ? testViewModel.getUser().getVirtualFtp() : testViewModel.getUser().getFtp();
                float nivelResistencia = testViewModel.getManagerSessionTest().getPotenciaUsuarioBloqueActual(ftp);
                testViewModel.setNivelResistencia(nivelResistencia);
                configuraResistencia(nivelResistencia);
            }
        }

        @Override
        public void onProgressActualBlock(DalnonixClaseFitnessBloque bloqueActual, long tiempoTranscurridoBloqueActual, long tiempoTranscurridoSesion) {
            // Each tick records block time, session time and a sample at that time, then refreshes
            // the footer status.
            testViewModel.setTiempoBloque(tiempoTranscurridoBloqueActual);
            testViewModel.setTiempoActual(tiempoTranscurridoSesion);
            testViewModel.addSample(tiempoTranscurridoSesion);
            testInfoFooterView.setStatusTest(testViewModel.getManagerSessionTest().getStatusTest());

            // Local playback follows the session clock, as in a class.
            if (ManagerVideoPlayer.getInstace().isPlaying()) {
                // Drift over 2 s makes the video seek half a second past the clock; for example,
                // video at 10000 ms and clock at 12500 ms give -2500 and a seek to 13000.
                long diff = ManagerVideoPlayer.getInstace().getCurrentPosition() - tiempoTranscurridoSesion;
                if (Math.abs(diff) > 2000) {
                    ManagerVideoPlayer.getInstace().seekTo(tiempoTranscurridoSesion + 500);
                }
            }
        }

        @Override
        public void onActualFtpChanged(float ftp) {
            // The measured FTP is shown truncated.
            testInfoFooterView.setUpfActual((int) ftp);
        }
    };

    private final ManagerChromecastPlayer.OnChromecastSessionListener onChromecastSessionListener = new ManagerChromecastPlayer.OnChromecastSessionListener() {
        @Override
        public void onStarted() {
            // A started cast session moves playback to the cast device (mode 5); starting shows
            // the spinner (mode 6), and stopping hands playback back to the local player (mode 4).
            setMode(5);
            AnaltyticsManagerFitness.inGameCastButton(AbstractTestVideoActivity.this, testViewModel.getDalnonixClaseFitness(), ManagerDalnonixSensors.getInstance(AbstractTestVideoActivity.this).getConnectedDevices());
        }

        @Override
        public void onStarting() {
            setMode(6);
        }

        @Override
        public void onStopped() {
            setMode(4);
        }
    };

    private final ManagerChromecastPlayer.OnChromecastPlayerListener onChromecastPlayerListener = new ManagerChromecastPlayer.OnChromecastPlayerListener() {
        @Override
        public void onProgressUpdated(long progress, long duration) {
            long currentTCast = testViewModel.getManagerSessionTest().getTiempoTranscurridoSesion();
            // The cast player is pulled back to the clock when it is more than 2 s off. Within
            // that range the spinner hides, so loading only ends once cast playback agrees with
            // the clock.
            if (Math.abs(currentTCast - progress) > 2000) {
                ManagerChromecastPlayer.getInstance().seekTo(currentTCast);
            } else {
                loadingVideo.setVisibility(View.GONE);
            }
        }
    };

    private final ManagerVideoPlayer.OnVideoDalnonixListener onVideoDalnonixListener = new ManagerVideoPlayer.OnVideoDalnonixListener() {
        @Override
        public void onPrepare() {
            // No elapsed time means the test never started, so the countdown runs from the stored
            // step. Otherwise the pause flag picks paused or playing, on the cast device when one
            // is connected.
            if (testViewModel.getTiempoActual() == 0) {
                claseCuentaAtrasView.startCuentaAtras(testViewModel.getStep());
            } else if (testViewModel.isPause()) {
                if (ManagerChromecastPlayer.getInstance().isConnected()) {
                    setMode(3);
                } else {
                    setMode(1);
                }
            } else {
                if (ManagerChromecastPlayer.getInstance().isConnected()) {
                    setMode(5);
                } else {
                    setMode(2);
                }
            }
        }

        @Override
        public void onSizeVideo(int width, int height) {
            // In portrait the video is fitted inside the surface keeping its aspect ratio.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // For example, a 1920x1080 video (1.78) on a 1080x1920 surface (0.56) is the wider
                // of the two, so it gets width 1080 and height 1080 / 1.78 = 607.
                float videoProportion = (float) width / (float) height;
                int screenWidth = surfaceVideo.getMeasuredWidth();
                int screenHeight = surfaceVideo.getMeasuredHeight();
                float screenProportion = (float) screenWidth / (float) screenHeight;
                ViewGroup.LayoutParams lp = surfaceVideo.getLayoutParams();
                if (videoProportion > screenProportion) {
                    lp.width = screenWidth;
                    lp.height = (int) ((float) screenWidth / videoProportion);
                } else {
                    lp.width = (int) (videoProportion * (float) screenHeight);
                    lp.height = screenHeight;
                }
                surfaceVideo.setLayoutParams(lp);
            }
        }

        @Override
        public void onSeekReady() {
            // A finished seek hides the spinner that onSeekProcessed shows during local playback.
            loadingVideo.setVisibility(View.GONE);
        }

        @Override
        public void onSeekProcessed() {
            if (!ManagerChromecastPlayer.getInstance().isConnected()) {
                setMode(6);
            }
        }
    };
}
