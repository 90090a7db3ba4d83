package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitiesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.HostSupport;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseViewModel;
import com.dalnonix.fitness.core_ui.model.viewmodel.TestViewModel;
import com.dalnonix.fitness.tv.ui.activity.ClaseVideoTvActivity;
import com.dalnonix.fitness.tv.ui.activity.ClassDetailTvActivity;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.activity.TestVideoTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvConectarDispositivo;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLeaveClass;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.fitness.ui.activity.LegacySupport;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A class or an FTP test chosen in the browse rows opens its details, whose "start" plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class, qualifiers = "television", shadows = HostSupport.Television.class)
public class TvClassTest {

    private LocalServer server;
    private Context context;
    private FragmentTvMain browse;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.INSTANCE.startServer();
        context = ApplicationProvider.getApplicationContext();
        browse = TvSupport.logInToBrowse();
    }

    @After
    public void tearDown() {
        TvSupport.resetSensors(context);
        server.stop();
    }

    /** Clicks the first item of a browse row (0 classes, 2 FTP tests); answers the details screen it opens. */
    private ClassDetailTvActivity openFirstOfRow(int row) {
        return Robolectric.buildActivity(ClassDetailTvActivity.class, clickFirstOfRow(row)).setup().get();
    }

    /** Clicks the first item of a browse row; answers the intent of the details screen it starts. */
    private Intent clickFirstOfRow(int row) {
        ListRow list = (ListRow) browse.getAdapter().get(row);
        TvSupport.idleUntil(() -> list.getAdapter().size() > 0);
        browse.getOnItemViewClickedListener().onItemClicked(null, list.getAdapter().get(0), null, list);
        return shadowOf(browse.requireActivity()).getNextStartedActivity();
    }

    /** Scans the simulated sensors and connects the one of this kind, as the pairing screen does. */
    private void connect(int kind) {
        LegacySupport.connectSensor(context, kind);
    }

    /** Opens the details of a browse item and presses its "start" action; answers what it started. */
    private Intent openAndStart(ClassDetailTvActivity detail) {
        DetailsSupportFragment fragment = (DetailsSupportFragment) detail.getSupportFragmentManager()
                .findFragmentById(R.id.frameLayoutContainer);
        TvSupport.idleUntil(() -> fragment.getAdapter() != null && fragment.getAdapter().size() > 0);
        ObjectAdapter rows = fragment.getAdapter();
        DetailsOverviewRow row = (DetailsOverviewRow) rows.get(0);
        Action start = (Action) row.getActionsAdapter().get(0);
        assertEquals(context.getString(R.string.clase_detalle_iniciar_clase), start.getLabel1().toString());
        ((FullWidthDetailsOverviewRowPresenter) rows.getPresenter(row)).getOnActionClickedListener().onActionClicked(start);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void aClassOpensItsDetailsAndPlaysWithSensorData() {
        connect(16); // the heart-rate strap
        ClassDetailTvActivity detail = openFirstOfRow(0);
        // A sensor is connected, so "start" plays the class at once.
        Intent play = openAndStart(detail);
        assertEquals(ClaseVideoTvActivity.class.getName(), play.getComponent().getClassName());

        ClaseVideoTvActivity video = Robolectric.buildActivity(ClaseVideoTvActivity.class, play).setup().get();
        // The served video gets ready, the countdown runs and the class plays.
        ClaseViewModel clase = new ViewModelProvider(video).get(ClaseViewModel.class);
        TvSupport.idleUntil(() -> clase.getManagerSessionClass().isRunning());
        TextView pulse = video.findViewById(R.id.txtPulso);
        TvSupport.idleUntil(() -> pulse.getText().toString().matches("\\d+"));
        assertEquals(120, Integer.parseInt(pulse.getText().toString()), 5);
    }

    @Test
    public void detailsArrivingAfterBackAreDropped() {
        Intent[] details = {clickFirstOfRow(0), clickFirstOfRow(2)}; // a class, an FTP test
        PausedExecutorService requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        for (Intent intent : details) {
            ActivityController<ClassDetailTvActivity> detail = Robolectric.buildActivity(ClassDetailTvActivity.class, intent).setup();
            // Back closes the screen while its details are on the way; they arrive afterwards.
            detail.get().onBackPressed();
            detail.pause().stop().destroy();
            assertTrue(requests.runAll() > 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void withoutSensorsTheClassAsksAndCanGoToPairing() {
        ClassDetailTvActivity detail = openFirstOfRow(0);
        assertNull(openAndStart(detail));
        DialogTvConectarDispositivo ask = (DialogTvConectarDispositivo)
                GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(detail.getSupportFragmentManager());
        ask.onGuidedActionClicked(ask.getActions().get(1)); // search devices
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PairingTvActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The step closes after the choice.
        assertNull(GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(detail.getSupportFragmentManager()));
    }

    @Test
    public void leavingAClassStartedWithoutSensorsAsksAndEndsIt() {
        ClassDetailTvActivity detail = openFirstOfRow(0);
        openAndStart(detail);
        DialogTvConectarDispositivo ask = (DialogTvConectarDispositivo)
                GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(detail.getSupportFragmentManager());
        ask.onGuidedActionClicked(ask.getActions().get(0)); // start without devices
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(detail).getNextStartedActivity();
        ClaseVideoTvActivity video = Robolectric.buildActivity(ClaseVideoTvActivity.class, play).setup().get();
        video.setMode(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        video.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, video.findViewById(R.id.frameLayoutClass).getVisibility());
        DialogTvLeaveClass leave = (DialogTvLeaveClass)
                GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(video.getSupportFragmentManager());
        assertEquals("Finish", leave.getActions().get(0).getTitle().toString());
        leave.onGuidedActionClicked(leave.getActions().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, video.findViewById(R.id.claseFinView).getVisibility());
        assertEquals(View.INVISIBLE, video.findViewById(R.id.frameLayoutClass).getVisibility());
        assertFalse(video.isFinishing());
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anFtpTestRunsAndTheRemoteSavesItsResult() {
        connect(1); // the smart trainer measures the power the test asks for
        ClassDetailTvActivity detail = openFirstOfRow(2);
        Intent play = openAndStart(detail);
        assertEquals(TestVideoTvActivity.class.getName(), play.getComponent().getClassName());

        TestVideoTvActivity video = Robolectric.buildActivity(TestVideoTvActivity.class, play).setup().get();
        // As a class, it plays once the served video is ready and the countdown has run.
        TestViewModel session = new ViewModelProvider(video).get(TestViewModel.class);
        TvSupport.idleUntil(() -> session.getManagerSessionTest().getTiempoTranscurridoSesion() > 1000);
        // Resumed where the 10-minute warm-up ends (as the screen resumes a session at its time), the test block
        // counts the trainer's power into the FTP it shows.
        session.getManagerSessionTest().setDalnonixTestFitness(session.getDalnonixClaseFitness(), 600_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView ftp = video.findViewById(R.id.txtUpfActual);
        TvSupport.idleUntil(() -> ftp.getText().toString().matches("[1-9]\\d* watts"));

        // Back asks, and the remote's centre key confirms the dialog's focused "Finish": the end view shows the
        // result with Save, which takes the focus, so the remote's OK saves the result to the server.
        View screen = video.getWindow().getDecorView();
        TvSupport.press(screen, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER);
        View save = video.findViewById(R.id.botonGuardar);
        assertTrue(save.isShown() && save.isFocused());
        TvSupport.press(screen, KeyEvent.KEYCODE_ENTER);
        TvSupport.idleUntil(() -> video.findViewById(R.id.botonVerResumen).isShown());
        // Saved, the tick beside the result draws its mark.
        ImageView saved = video.findViewById(R.id.uploadActivityOk);
        assertTrue("no tick", saved.isShown() && saved.getDrawable() != null);
        Bitmap tick = LegacySupport.drawn(saved.getDrawable());
        assertFalse("the tick draws nothing", tick.sameAs(Bitmap.createBitmap(tick.getWidth(), tick.getHeight(), Bitmap.Config.ARGB_8888)));
        DalnonixUser user = ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado();
        DalnonixActivitiesFitness stored = LegacySupport.answerOf(listener -> ManagerApiWebFitness.getInscance(context)
                .requestActivities(context, user.getUsername(), user.getTokenAccess(), 1, 50, listener));
        assertEquals(1, stored.getActivities().size());
        DalnonixActivityFitness result = stored.getActivities().get(0);
        assertEquals("FTP", result.getClassType());
        assertEquals(((TextView) video.findViewById(R.id.upfFinal)).getText().toString(), result.getFtpAchieved() + " W");
        // Saved, the end view's See summary has the remote's focus; the arrow reaches Finish below it, whose OK
        // closes the test.
        assertTrue(video.findViewById(R.id.botonVerResumen).isFocused());
        TvSupport.moveTo(video.findViewById(R.id.botonTerminar), KeyEvent.KEYCODE_DPAD_DOWN);
        TvSupport.press(screen, KeyEvent.KEYCODE_ENTER);
        assertTrue(video.isFinishing());
    }
}
