package com.dalnonix.fitness.core_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;
import com.dalnonix.fitness.core_ui.activity.AbstractClaseVideoActivity;
import com.dalnonix.fitness.core_ui.activity.AbstractTestVideoActivity;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseViewModel;
import com.dalnonix.fitness.ui.activity.LegacySupport;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

import b.a.d.ManagerDalnonixSensors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class and FTP test video screens run a short session to their end screen. The phone and TV
 * screens only add the exit, summary and device-error dialogs, so minimal ones stand in for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyVideoTest {

    @After
    public void tearDown() {
        // The sensor manager and the saved user are one per process: leave them as found.
        Context context = ApplicationProvider.getApplicationContext();
        ManagerDalnonixSensors.getInstance(context).reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ManagerDalnonixDataRegistro.getInstance(context).borrarUsuarios();
        // The finished session was stored locally; the database is one per process too.
        boolean[] done = new boolean[1];
        DalnonixActividadesRepositorio.getInstance(context).borrarActividades(() -> done[0] = true);
        for (int i = 0; i < 300 && !done[0]; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static class ClassScreen extends AbstractClaseVideoActivity {
        @Override protected boolean onSalirClase() { return true; }
        @Override protected void showDetailActivity() { }
        @Override protected void showDialogErrorDevices() { }
    }

    public static class TestScreen extends AbstractTestVideoActivity {
        @Override protected boolean onSalirClase() { return true; }
        @Override protected void showDetailActivity() { }
        @Override protected void showDialogErrorDevices() { }
    }

    private static Intent intent(Class<?> screen, int secondBlockType, int secondBlockMillis) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DalnonixUser user = new DalnonixUser();
        user.setUsername("rider@example.com");
        user.setUuid("u1");
        user.setFtp(200);
        user.setWeight(70);
        user.setLogged(true);
        ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(user);
        JSONObject json = new JSONObject().put("uuid", "c1").put("title", "Class").put("duration", 2000)
                .put("instructor", new JSONObject().put("name", "Coach"))
                .put("videoUrl", "http://127.0.0.1:9/video.m3u8").put("bigThumbnailUrl", "http://127.0.0.1:9/big.jpg")
                .put("blocks", new JSONArray()
                        .put(new JSONObject().put("type", 0).put("zone", 3).put("duration", 1000))
                        .put(new JSONObject().put("type", secondBlockType).put("zone", 4).put("duration", secondBlockMillis)));
        return new Intent(context, screen).putExtra("extra_clase", new DalnonixClaseFitness(json));
    }

    private static void runUntilVisible(android.app.Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 60 && activity.findViewById(id).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void classSessionEndsOnTheEndScreen() throws Exception {
        ClassScreen screen = Robolectric.buildActivity(ClassScreen.class, intent(ClassScreen.class, 0, 1000)).setup().get();
        screen.setMode(2);
        runUntilVisible(screen, R.id.claseFinView);
        // The whole class was ridden, so the rating is asked and both exits are offered.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutPreguntaPuntuarClase).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.botonVerResumen).getVisibility());
        assertEquals("Class complete", ((TextView) screen.findViewById(R.id.tituloFinal)).getText().toString());
    }

    @Test
    public void classHudReadingsShowTheirUnitsApart() throws Exception {
        ClassScreen screen = Robolectric.buildActivity(ClassScreen.class, intent(ClassScreen.class, 0, 1000)).setup().get();
        screen.setMode(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pulse, calories and points each read with their unit beside them.
        List<String> units = new ArrayList<>();
        for (int id : new int[] {R.id.txtPulso, R.id.txtCalorias, R.id.txtClassPoints})
            StartSupport.INSTANCE.texts((View) screen.findViewById(id).getParent(), true, units);
        assertTrue(units.toString(), units.containsAll(Arrays.asList("ppm", "kcal", "points")));
        // The footer's reading and its target keep a space between them.
        assertTrue(screen.findViewById(R.id.txtIntensidadActual).getRight() < screen.findViewById(R.id.text_id_power).getLeft());
        assertTrue(screen.findViewById(R.id.txtCadencia).getRight() < screen.findViewById(R.id.txtGoalCadence).getLeft());
    }

    @Test
    public void aClassRiddenWithAPowerMeterAndAStrapIsSavedInPowerMode() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        LegacySupport.connectSensor(context, 2);
        LegacySupport.connectSensor(context, 16);

        ClassScreen screen = Robolectric.buildActivity(ClassScreen.class, intent(ClassScreen.class, 0, 1000)).setup().get();
        screen.setMode(2);
        runUntilVisible(screen, R.id.claseFinView);
        // The power meter measured the power, so the class is not scored from the heart rate.
        ClaseViewModel clase = new ViewModelProvider(screen).get(ClaseViewModel.class);
        assertEquals("POWER", clase.getActividadClase(screen).getClassMode());
    }

    @Test
    public void ftpTestEndsShowingItsResult() throws Exception {
        // A smart trainer delivers the power during the test block.
        LegacySupport.connectSensor(ApplicationProvider.getApplicationContext(), 1);

        TestScreen screen = Robolectric.buildActivity(TestScreen.class, intent(TestScreen.class, 5, 3000)).setup().get();
        screen.setMode(2);
        runUntilVisible(screen, R.id.testFinView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.botonGuardar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.botonVerResumen).getVisibility());
        assertEquals("Test complete", ((TextView) screen.findViewById(R.id.tituloFinalTest)).getText().toString());
        assertEquals("200 W", ((TextView) screen.findViewById(R.id.upfInicial)).getText().toString());
        // 85 % of the mean power ridden in the test block.
        String reached = ((TextView) screen.findViewById(R.id.upfFinal)).getText().toString();
        assertTrue(reached, Integer.parseInt(reached.replace(" W", "")) > 0);
        // Each result reads its word before it: the FTP the rider had, then the test's.
        assertEquals(Arrays.asList("FTP before", "200 W", "Test result", reached),
                StartSupport.INSTANCE.texts(screen.findViewById(R.id.layoutResultadoTest), true, new ArrayList<>()));
        // The rider has no session on a server, so saving fails, and the end view says so.
        screen.findViewById(R.id.botonGuardar).performClick();
        runUntilVisible(screen, R.id.textoErrorFinalTest);
        assertEquals("The test could not be saved", ((TextView) screen.findViewById(R.id.textoErrorFinalTest)).getText().toString());
    }
}
