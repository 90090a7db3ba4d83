/*
 * Each test builds one legacy phone screen with Robolectric, mostly from an explicit intent
 * carrying a class or a ride, against a LocalServer started in setUp and stopped in tearDown.
 * setUp logs the demo user in and stores it with gender, weight, accepted risks, an FTP of 210 and
 * an avatar on that server, so screens that read the stored user see these values. Classes come
 * from the server through firstClass or are built locally by shortClass and openRideSummary. Tests
 * then poll with waitFor or idle the main looper, and assert on views, dialogs, fragments found by
 * tag, started intents and drawn pixels. Shared helpers measure where views lie in the window,
 * read zone colours out of bitmaps and walk the PAR-Q pages.
 */
package com.dalnonix.fitness.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalnonix.fitness.ui.activity.LegacySupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.CompoundButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQEntrenamientoFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQFinalFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQInitFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQNacimientoFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQPesoFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQResumenFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQSexoFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivitiesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitySampleFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;
import com.dalnonix.fitness.ui.activity.clases.ClaseVideoActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadDetalleClaseActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadDetalleTestActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadListaActivity;
import com.dalnonix.fitness.ui.activity.miactividad.MiActividadListaLocalActivity;
import com.dalnonix.fitness.ui.activity.test.TestDetalleActivity;
import com.dalnonix.fitness.ui.activity.test.TestVideoActivity;
import com.dalnonix.fitness.ui.activity.test.TestsActivity;
import com.dalnonix.fitness.ui.dialog.DialogConectarDispositivoTest;
import com.dalnonix.fitness.ui.dialog.DialogDetalleDispositivo;
import com.dalnonix.registrousuarios.ui.dialog.DialogUserUpf;
import com.dalnonix.views.graph.SummaryZonesActivityView;
import com.dalnonix.views.EditTextDalnonix;
import com.dalnonix.views.dialog.DialogDalnonix;
import com.dalnonix.views.viewholder.ItemDeviceViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;


import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.ui.activity.clases.ClaseDetalleActivity;
import com.dalnonix.fitness.ui.adapter.ClasesAdapter;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The legacy phone screens, each started by its explicit intent, against the local stand-in
 * server with the demo user logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class)
public class LegacyScreensTest {

    /**
     * A new server per test; tests can delay its user updates or take it down and up.
     */
    private LocalServer server;
    private Context context;
    /**
     * The server's root URL, used for the avatar.
     */
    private String base;
    /**
     * The logged-in user as setUp stores it; tests compare screens against its FTP and use its
     * token and uuid for server and store calls.
     */
    private DalnonixUser user;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.INSTANCE.startServer();
        context = ApplicationProvider.getApplicationContext();
        base = "http://localhost:" + server.port();
        user = LegacySupport.logIn(context);
        user.setGender(1);
        user.setWeight(70);
        user.setRisksAccepted(true);
        // An FTP of 210 is what the training zones show as 210 W and what the class video's block
        // targets are taken as a share of.
        user.setFtp(210);
        user.setAvatarUrl(base + "/avatar.png");
        // Saving after the changes puts these values in the store the screens read the logged-in
        // user from.
        ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(user);
    }

    @After
    public void tearDown() {
        // The sensor manager is one per process; the reset keeps a device connected by one test
        // out of the next.
        ManagerDalnonixSensors.getInstance(context).reset();
        // A second of looper time runs what the reset posted while the server is still up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.stop();
    }

    @Test
    public void tutorialsListAndOpenOne() {
        TutorialsActivity activity = Robolectric.buildActivity(TutorialsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listadoTutorials);
        ClasesAdapter adapter = (ClasesAdapter) list.getAdapter();
        // Each poll lays the list out at 1080 by 1920 itself, so its children exist when the count
        // is read.
        waitFor(() -> { layout(list); return adapter.getItemViewType(0) == 1 && list.getChildCount() > 0; });
        LegacySupport.assertTapTargetsShowAWord(activity.getWindow().getDecorView());

        // A tap on the first row starts the class detail; Robolectric records the intent instead
        // of starting the screen.
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClaseDetalleActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its class as a serializable extra, which must be a tutorial.
        DalnonixClaseFitness clase = (DalnonixClaseFitness) next.getSerializableExtra("extra_clase");
        assertEquals("TUTORIAL", clase.getClassType());
    }


    // A phone held upright: the class's and the test's Start and title show below their header.
    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void classDetailStartsTheVideo() throws Exception {
        // A user just registered has no PAR-Q data; logged in to the app and to the legacy screens' store.
        LegacySupport.register(context, "new.rider@example.com", "secret12");
        // Registering and then logging in gives a user with no PAR-Q data; the store is emptied
        // before saving it, so the screens read this user and not the one from setUp.
        DalnonixUser newUser = LegacySupport.logIn(context, "new.rider@example.com", "secret12");
        ManagerDalnonixDataRegistro.getInstance(context).borrarUsuarios();
        ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(newUser);
        // The application is logged in as the same user, so the app side and the legacy store
        // agree.
        StartSupport.logIn((DalnonixApplication) context, "new.rider@example.com", "secret12");
        DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
        options.putOptionValue("subscriptionType", "FREE");
        DalnonixClaseFitness clase = firstClass(options);
        options.putOptionValue("classType", "FTP");
        // The options object is reused, so the second query asks for the first class that is both
        // free and of type FTP.
        DalnonixClaseFitness ftpTest = firstClass(options);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is active, so starting a class does not end in the no-network
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // The FTP test's Start asks for the PAR-Q; its first page lets the user leave it.
        TestDetalleActivity testDetail = Robolectric.buildActivity(TestDetalleActivity.class,
                new Intent(context, TestDetalleActivity.class).putExtra("extra_clase", ftpTest)).setup().get();
        View empezarTest = testDetail.findViewById(R.id.botonEmpezar);
        // The Start button only shows once the screen has loaded the class, so it is awaited
        // before any layout check.
        waitFor(() -> empezarTest.getVisibility() == View.VISIBLE);
        assertShownBelowTheHeader(testDetail, R.id.previsualGrafica, R.id.botonEmpezar, R.id.nombreClase);
        LegacySupport.assertTapTargetsShowAWord(testDetail.getWindow().getDecorView());
        empezarTest.performClick();
        // Skip on the PAR-Q's first page leaves it without answers.
        tap(parQPage(testDetail, ParQInitFragment.class), R.id.botonSaltar);
        // The PAR-Q is gone once its host fragment leaves the activity's manager.
        waitFor(() -> testDetail.getSupportFragmentManager().findFragmentByTag("ParQAloneFragment") == null);

        // The class's Start asks again; answered to the end, the next Start goes on.
        ClaseDetalleActivity activity = openClassDetail(clase);
        View empezar = activity.findViewById(R.id.botonEmpezar);
        waitFor(() -> empezar.getVisibility() == View.VISIBLE);
        assertShownBelowTheHeader(activity, R.id.previsualGrafica, R.id.botonEmpezar, R.id.nombreClase);
        empezar.performClick();
        // Configure enters the questions; each answer below moves to the next page, and parQPage
        // waits until that page is shown before the tap.
        tap(parQPage(activity, ParQInitFragment.class), R.id.botonConfigurar);
        tap(parQPage(activity, ParQSexoFragment.class), R.id.botonHombre);
        tap(parQPage(activity, ParQPesoFragment.class), R.id.botonPeso);
        tap(parQPage(activity, ParQEntrenamientoFragment.class), R.id.boton3y5Horas);
        tap(parQPage(activity, ParQNacimientoFragment.class), R.id.botonNacimiento);
        // The profile update lands late: the last page must still show what it computed, not the server's older copy.
        server.delayUserUpdates(2000);
        tap(parQPage(activity, ParQResumenFragment.class), R.id.guardarDatosUsuario);
        // The final page is read while the delayed update is still pending, so its text can only
        // come from what the app computed.
        View last = parQPage(activity, ParQFinalFragment.class);
        String shown = ((TextView) last.findViewById(R.id.valorUPF)).getText() + " " + ((TextView) last.findViewById(R.id.valorHRmax)).getText();
        // Later requests answer at once again.
        server.delayUserUpdates(0);
        ((CompoundButton) last.findViewById(R.id.aceptCondicionFisica)).setChecked(true);
        tap(last, R.id.finParQUsuario);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ParQAloneFragment") == null);
        // The stored user is read after the PAR-Q closes and the update has landed.
        DalnonixUser stored = ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado();
        assertTrue(stored.getFtp() > 0);
        // The stored virtual FTP and maximum heart rate, with their fractions dropped, must equal
        // the words captured earlier, so the last page showed the same values the store ends with.
        assertEquals("Your estimated FTP is " + (int) stored.getVirtualFtp() + " WATT. Your estimated maximum heart rate is "
                + (int) stored.getMaxHr() + " PPM.", shown);
        LegacySupport.assertTapTargetsShowAWord(activity.getWindow().getDecorView());
        // With the PAR-Q answered, Start no longer asks for it and goes on to the sensor dialog.
        empezar.performClick();
        // No sensor is connected: the dialog offers to start without one.
        LegacySupport.assertTapTargetsShowAWord(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Starting without a sensor starts the video screen; the intent is recorded, not run.
        ShadowDialog.getLatestDialog().findViewById(R.id.botonEmpezarClase).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClaseVideoActivity.class.getName(), next.getComponent().getClassName());
        // The same class must reach the video, matched by uuid since the extra is a serialized
        // copy.
        assertEquals(clase.getUuid(), ((DalnonixClaseFitness) next.getSerializableExtra("extra_clase")).getUuid());
        // The FTP test's Start goes on too: no power sensor, so it offers to connect one.
        empezarTest.performClick();
        // The test's Start now opens the connect-a-device dialog rather than the PAR-Q.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogConectarDispositivoTest);
        LegacySupport.assertTapTargetsShowAWord(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** More than half of each view shows on the screen below the header (not under it). */
    private static void assertShownBelowTheHeader(AppCompatActivity screen, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView(), header = screen.findViewById(R.id.appbar);
        // The header's bottom edge measured from the top of the decor view.
        int headerBottom = topIn(decor, header) + header.getHeight();
        for (int id : ids) {
            View view = screen.findViewById(id);
            int top = topIn(decor, view);
            // The part of the view between the header's bottom and the screen's bottom: with the
            // header ending at 200, a view from 150 to 250 shows 250 - 200 = 50, and 2 × 50 is not
            // above its 100, so it fails.
            int shown = Math.min(top + view.getHeight(), decor.getHeight()) - Math.max(top, headerBottom);
            String where = view.getResources().getResourceEntryName(id) + " " + top + ".." + (top + view.getHeight())
                    + " below a header to " + headerBottom + " on " + decor.getHeight();
            // The message names the view and its extent, so a failure reads where it lay.
            assertTrue(where, view.isShown() && 2 * shown > view.getHeight());
        }
    }

    @Test
    public void withNoNetworkStartingAClassShowsTheNoNetworkDialog() {
        DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
        options.putOptionValue("subscriptionType", "FREE");
        ClaseDetalleActivity activity = openClassDetail(firstClass(options));
        View empezar = activity.findViewById(R.id.botonEmpezar);
        waitFor(() -> empezar.getVisibility() == View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network goes away only after the screen has loaded, so it is the Start that meets no
        // network.
        shadowOf(cm).setActiveNetworkInfo(null);

        // No sensor is connected: starting without one finds no network.
        empezar.performClick();
        // The first dialog is the one offering to start with no sensor; its button leads to the
        // network check.
        ShadowDialog.getLatestDialog().findViewById(R.id.botonEmpezarClase).performClick();
        // The latest dialog is now the one the network check opened.
        android.app.Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertTrue(noNetwork instanceof DialogDalnonix && noNetwork.isShowing());
        TextView ok = noNetwork.findViewById(R.id.botonAceptar);
        assertTrue(ok.isShown());
        assertEquals(context.getString(R.string.dialog_sin_red_aceptar), ok.getText().toString());
        LegacySupport.assertTapTargetsShowAWord(noNetwork.getWindow().getDecorView());
        // OK closes the dialog, and no screen is started.
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noNetwork.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPremiumClassAsksAnUnpaidUserToGoPremium() {
        DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
        options.putOptionValue("subscriptionType", "PREMIUM");
        DalnonixClaseFitness clase = firstClass(options);

        ClaseDetalleActivity activity = openClassDetail(clase);
        View empezar = activity.findViewById(R.id.botonEmpezar);
        waitFor(() -> empezar.getVisibility() == View.VISIBLE);
        // Start on a premium class with an unpaid user opens the go-premium dialog fragment
        // instead of the video.
        empezar.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment goPremium = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentDialogGoPremiumWeb");
        // Once the user is read, it offers the web purchase.
        waitFor(() -> goPremium.requireView().findViewById(R.id.bGoPremiumWebComprar).isShown());
        LegacySupport.assertTapTargetsShowAWord(goPremium.getDialog().getWindow().getDecorView());
        LegacySupport.assertCoversTheScreenBeneath(goPremium);
        // No screen starts while the offer is open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // In landscape the class's and the ride's full charts open over their screens and hide them.
    @Test @Config(qualifiers = "land") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFullChartsCoverTheScreenBeneath() throws Exception {
        DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
        options.putOptionValue("subscriptionType", "FREE");
        DalnonixClaseFitness clase = firstClass(options);
        ClaseDetalleActivity detail = openClassDetail(clase);
        // The chart opens from the detail's see-more view.
        DialogFragment classChart = openClassChart(detail);
        LegacySupport.assertCoversTheScreenBeneath(classChart);
        // Morning Ride's blocks Z1, Z2, Z1 (the first a quarter of the ride) draw in Z1's and Z2's colours.
        assertEquals("Morning Ride", clase.getTitle());
        View graph = classChart.requireView().findViewById(R.id.graficaResumen);
        // 0.125 of the width is the middle of the first block, which covers a quarter of the ride.
        assertEquals(Set.of(1), zonesDrawnAt(graph, 0.125f));
        assertEquals(Set.of(2), zonesDrawnAt(graph, 0.5f));
        // The graph leaves room for what lies below it, IF and TSS each beside its word; the toolbar's back arrow closes the chart.
        assertShownBelowTheGraph(classChart.requireView(), R.id.graficaResumen, R.id.tiempoClase, R.id.ifClase, R.id.tipoClase, R.id.tssClase);
        for (int id : new int[] {R.id.ifClase, R.id.tssClase}) {
            View value = classChart.requireView().findViewById(id);
            // The words of the value's parent, joined by spaces, must read the label and then a
            // number, so label and value sit together in one parent.
            String reads = String.join(" ", StartSupport.INSTANCE.texts((View) value.getParent(), true, new ArrayList<>()));
            assertTrue(reads, reads.matches((id == R.id.ifClase ? "IF " : "TSS ") + "[0-9.]+"));
        }
        // The chart's toolbar back arrow removes the chart fragment.
        tapBackArrow(classChart.requireView());
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("FragmentGraficaDetalleClase"));

        MiActividadDetalleClaseActivity summary = openRideSummary(clase);
        // The summary's see-detail action opens the ride's full chart in its fragment manager.
        shadowOf(summary).clickMenuItem(R.id.menu_mi_actividad_ver_detalle);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rideChart = (DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("FragmentGraficaDetalleClase");
        LegacySupport.assertCoversTheScreenBeneath(rideChart);
        assertShownBelowTheGraph(rideChart.requireView(), R.id.detalleProgresoActividad, R.id.leyendaWatt, R.id.leyendaRpm, R.id.leyendaBpm,
                R.id.timeClaseQ2, R.id.timeClaseQ3, R.id.timeClaseQ4);
        // Beside the graph, the watt marks read in W at its 150 %, 100 % and 50 % heights (its top, a third and two thirds down).
        View sheet = rideChart.requireView(), rideGraph = sheet.findViewById(R.id.detalleProgresoActividad);
        int[] marks = {R.id.watt150, R.id.watt100, R.id.watt50};
        for (int i = 0; i < marks.length; i++) {
            TextView mark = sheet.findViewById(marks[i]);
            int[] at = new int[2], graphAt = new int[2];
            mark.getLocationInWindow(at);
            rideGraph.getLocationInWindow(graphAt);
            // The mark's line: the graph's top plus i thirds of its height, divided after the
            // product, so a graph at 100 that is 300 high gives lines at 100, 200 and 300.
            int line = graphAt[1] + i * rideGraph.getHeight() / 3;
            String where = mark.getText() + " at " + at[0] + "," + at[1] + " for the line at " + line + ", graph " + graphAt[0] + ".." + (graphAt[0] + rideGraph.getWidth());
            // Each mark must be shown, read a number and W, lie wholly left or right of the graph,
            // and have its top within one pixel of its line.
            assertTrue(where, mark.isShown() && mark.getText().toString().matches("\\d+ W")
                    && (at[0] + mark.getWidth() <= graphAt[0] || at[0] >= graphAt[0] + rideGraph.getWidth())
                    && Math.abs(at[1] - line) <= 1);
        }
        tapBackArrow(rideChart.requireView());
        assertNull(summary.getSupportFragmentManager().findFragmentByTag("FragmentGraficaDetalleClase"));
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRideZonesKeepANearlyFullBarBelowTheTopLine() throws Exception {
        // Zones 3 and 4 are half of the class each; the rider spent all of zone 3 and all but 0.1 % of zone 4 in them.
        MiActividadDetalleClaseActivity summary = openRideSummary(firstClass(new DalnonixClaseFitnessOptions()));
        SummaryZonesActivityView zones = summary.findViewById(R.id.graficaResumenZonas);
        float[][] shares = {{0f, 0f}, {0f, 0.1f}, {50f, 50f}, {50f, 49.9f}, {0f, 0f}};
        // Each zone gets the two shares from the table; the label is empty.
        for (int zone = 0; zone < 5; zone++) zones.setZone(zone, shares[zone][0], shares[zone][1], "");
        // Measured and laid out at an exact 1080 by 600, so the pixel positions below are fixed.
        zones.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        zones.layout(0, 0, 1080, 600);
        Bitmap drawn = LegacySupport.drawn(zones);
        // The margin is the mean of two 16 dp paddings, 16 dp.
        float density = zones.getResources().getDisplayMetrics().density, margin = (16 * density + 16 * density) / 2;
        // x is the left edge of the fourth of four equal columns inside the margins: at density 1
        // it is 16 + 3 × (int) (1048 / 4) = 16 + 3 × 262 = 802.
        int x = (int) (margin + 3 * (int) ((1080 - margin * 2) / 4)), colour = zones.getContext().getColor(R.color.z4_color);
        // The top line lies 4 dp down; the bar stops at or below it.
        for (int y = 0; y < (int) (4 * density) - 1; y++) {
            int pixel = drawn.getPixel(x, y);
            // A pixel counts as zone 4 when it is not faint (alpha at least 0x50) and its red,
            // green and blue differ from zone 4's colour by under 24 in all.
            assertFalse("zone 4 drawn at y " + y, Color.alpha(pixel) >= 0x50 && Math.abs(Color.red(pixel) - Color.red(colour))
                    + Math.abs(Color.green(pixel) - Color.green(colour)) + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 24);
        }
    }

    /** Each view below the graph has some height and lies between the graph and the screen's bottom. */
    private static void assertShownBelowTheGraph(View sheet, int graph, int... below) {
        // The graph's bottom edge relative to the sheet's top.
        int graphBottom = topIn(sheet, sheet.findViewById(graph)) + sheet.findViewById(graph).getHeight();
        for (int id : below) {
            View view = sheet.findViewById(id);
            int top = topIn(sheet, view);
            String where = view.getResources().getResourceEntryName(id) + " " + top + ".." + (top + view.getHeight()) + " of " + sheet.getHeight();
            // A view passes only if shown, not empty, starting at or below the graph and ending
            // within the sheet.
            assertTrue(where, view.isShown() && view.getHeight() > 0 && top >= graphBottom && top + view.getHeight() <= sheet.getHeight());
        }
    }

    /** The zones (1 to 5) whose colours the graph draws in its column at this share of its width. */
    private static Set<Integer> zonesDrawnAt(View graph, float share) {
        Bitmap drawn = LegacySupport.drawn(graph);
        int[] colours = {R.color.z1_color, R.color.z2_color, R.color.z3_color, R.color.z4_color, R.color.z5_color};
        // A sorted set, so the result compares equal to Set.of regardless of the order zones were
        // met.
        Set<Integer> zones = new java.util.TreeSet<>();
        for (int y = 0; y < drawn.getHeight(); y++) {
            int pixel = drawn.getPixel((int) (graph.getWidth() * share), y);
            // Faint pixels are skipped by the loop's own condition; a pixel near two zone colours
            // adds both zones.
            for (int zone = 0; zone < colours.length && Color.alpha(pixel) >= 0x50; zone++) {
                int colour = graph.getContext().getColor(colours[zone]);
                // The summed difference over red, green and blue must be under 24: pixel
                // 200,100,50 against colour 210,95,50 differs by 15 and counts.
                if (Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                        + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 24) zones.add(zone + 1);
            }
        }
        return zones;
    }

    /**
     * The view's top relative to the sheet's, from their window locations; it is negative for a
     * view above the sheet.
     */
    private static int topIn(View sheet, View view) {
        int[] at = new int[2], sheetAt = new int[2];
        view.getLocationInWindow(at);
        sheet.getLocationInWindow(sheetAt);
        return at[1] - sheetAt[1];
    }

    /** A finger's tap on the toolbar's back arrow (content description Close). */
    private static void tapBackArrow(View root) {
        ArrayList<View> back = new ArrayList<>();
        root.findViewsWithText(back, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one back arrow is required, so a tap can't land on the wrong one.
        assertEquals("back arrows", 1, back.size());
        StartSupport.INSTANCE.tap(back.get(0));
    }

    @Test
    public void classVideoEndsInTheActivitySummary() throws Exception {
        // A smart trainer rides the class: zone 3, then zone 4.
        LegacySupport.connectSensor(context, 1);
        // Two blocks of 4 s each, the second of type 0 like the first, giving an 8 s class.
        ClaseVideoActivity video = Robolectric.buildActivity(ClaseVideoActivity.class, shortClass(ClaseVideoActivity.class, 0, 4000)).setup().get();
        video.setMode(2);
        View verResumen = video.findViewById(R.id.botonVerResumen);
        // The see-summary button shows when the class ends.
        waitFor(() -> verResumen.isShown());
        LegacySupport.assertTapTargetsShowAWord(video.getWindow().getDecorView());
        verResumen.performClick();

        // peek leaves the intent in place, so the get on the next line still returns it.
        waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent summary = shadowOf(video).getNextStartedActivity();
        assertEquals(MiActividadDetalleClaseActivity.class.getName(), summary.getComponent().getClassName());
        // Each block's target reached the trainer: 83 % and 98 % of the FTP of 210.
        java.util.Set<Integer> powers = new java.util.HashSet<>();
        // The samples travel in the summary's intent as the ride's serializable extra.
        for (DalnonixActivitySampleFitness sample : ((DalnonixActivityFitness) summary.getSerializableExtra("extra_actividad_resumen")).getSamples()) {
            powers.add(sample.getPower());
        }
        // 83 % of 210 is 174.3 and 98 % is 205.8; the expected 174 and 205 are these with the
        // fraction dropped.
        assertTrue(powers.toString(), powers.contains(174) && powers.contains(205));
        // The summary screen is built from the very intent the video started.
        MiActividadDetalleClaseActivity detail = Robolectric.buildActivity(MiActividadDetalleClaseActivity.class, summary).setup().get();
        String nombre = ((TextView) detail.findViewById(R.id.nombreClase)).getText().toString();
        assertTrue(nombre, nombre.endsWith("Short class"));
        LegacySupport.assertTapTargetsShowAWord(detail.getWindow().getDecorView());
        String calorias = ((TextView) detail.findViewById(R.id.caloriaTotales)).getText().toString();
        // The calories and the intensity factor must not read zero, so the ride's samples were
        // used.
        assertTrue(calorias, !calorias.startsWith("0 "));
        String intensityFactor = ((TextView) detail.findViewById(R.id.ifActividad)).getText().toString();
        assertTrue(intensityFactor, !intensityFactor.startsWith("0.00"));
    }

    @Test
    public void ftpTestsListOpenAndEndInTheTestSummary() throws Exception {
        TestsActivity tests = Robolectric.buildActivity(TestsActivity.class).setup().get();
        RecyclerView list = tests.findViewById(R.id.listadoTestUpf);
        ClasesAdapter adapter = (ClasesAdapter) list.getAdapter();
        waitFor(() -> { layout(list); return adapter.getItemViewType(0) == 1 && list.getChildCount() > 0; });
        // A tap on the first test starts the test detail with an FTP class.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(tests).getNextStartedActivity();
        assertEquals(TestDetalleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("FTP", ((DalnonixClaseFitness) detail.getSerializableExtra("extra_clase")).getClassType());

        // The second block is of type 5, the FTP test block, with each block 1 s long.
        TestVideoActivity video = Robolectric.buildActivity(TestVideoActivity.class, shortClass(TestVideoActivity.class, 5, 1000)).setup().get();
        video.setMode(2);
        View guardar = video.findViewById(R.id.botonGuardar);
        waitFor(() -> guardar.isShown());
        LegacySupport.assertTapTargetsShowAWord(video.getWindow().getDecorView());
        // Save first; the see-summary button shows only after it.
        guardar.performClick();
        View verResumen = video.findViewById(R.id.botonVerResumen);
        waitFor(() -> verResumen.isShown());
        verResumen.performClick();
        Intent summary = shadowOf(video).getNextStartedActivity();
        // A test's summary opens the test detail screen, not the class one.
        assertEquals(MiActividadDetalleTestActivity.class.getName(), summary.getComponent().getClassName());
    }

    @Test
    public void trainingZonesShowAndEditTheFtp() {
        TrainingZonesActivity zones = Robolectric.buildActivity(TrainingZonesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView ftp = zones.findViewById(R.id.ftpUsuario);
        // The screen shows the stored FTP of 210 as 210 W.
        assertEquals((int) user.getFtp() + " W", ftp.getText().toString());
        LegacySupport.assertTapTargetsShowAWord(zones.getWindow().getDecorView());

        zones.findViewById(R.id.setManualmentePotencia).performClick();
        // The set-manually action opens the FTP dialog as the latest dialog.
        DialogUserUpf dialog = (DialogUserUpf) ShadowDialog.getLatestDialog();
        ((EditTextDalnonix) dialog.findViewById(com.dalnonix.registrousuarios.R.id.txtUFP)).setText("275");
        dialog.findViewById(com.dalnonix.registrousuarios.R.id.botonConfirmar).performClick();
        // The wait ends when the new value shows, and the store must then hold it too.
        waitFor(() -> "275 W".contentEquals(ftp.getText()) && ftp.isShown());
        assertEquals(275, (int) ManagerDalnonixDataRegistro.getInstance(context).obtenerUsuarioLogado().getFtp());
    }

    @Test
    public void trainingZonesKeepTheOldFtpWhenItCannotBeSaved() throws Exception {
        TrainingZonesActivity zones = Robolectric.buildActivity(TrainingZonesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView ftp = zones.findViewById(R.id.ftpUsuario);
        // The server is down before the confirm, so saving the new FTP fails.
        server.down();
        zones.findViewById(R.id.setManualmentePotencia).performClick();
        DialogUserUpf dialog = (DialogUserUpf) ShadowDialog.getLatestDialog();
        ((EditTextDalnonix) dialog.findViewById(com.dalnonix.registrousuarios.R.id.txtUFP)).setText("275");
        dialog.findViewById(com.dalnonix.registrousuarios.R.id.botonConfirmar).performClick();
        waitFor(() -> ftp.isShown());
        // The server comes back before the assert, with the screen already settled.
        server.up();
        // The failed save leaves the old FTP on screen.
        assertEquals((int) user.getFtp() + " W", ftp.getText().toString());
    }

    @Test
    public void aRideStartedAfterMidnightShowsItsHourAs00() {
        java.util.Calendar start = java.util.Calendar.getInstance();
        // The hour is set to 0 and the minute to 30 in the default time zone; seconds and
        // milliseconds keep the current clock's.
        start.set(2024, java.util.Calendar.JANUARY, 1, 0, 30);
        DalnonixActivityFitness ride = new DalnonixActivityFitness();
        ride.setFitnessClass(firstClass(new DalnonixClaseFitnessOptions()));
        ride.setClassDuration(60000);
        ride.setStartTime(start.getTimeInMillis());
        ride.setSamples(new ArrayList<>());
        MiActividadDetalleClaseActivity summary = Robolectric.buildActivity(MiActividadDetalleClaseActivity.class,
                new Intent(context, MiActividadDetalleClaseActivity.class).putExtra("extra_actividad_resumen", ride)).setup().get();
        String date = ((TextView) summary.findViewById(R.id.dateActivity)).getText().toString();
        // The time must read 00:30, two digits on a 24-hour clock; a 12-hour clock would show 12.
        assertTrue(date, date.endsWith(" - 00:30"));
    }

    @Test
    public void deviceSearchFindsAndConnectsASensor() {
        // The home screen puts the BLE radio in use before any search.
        ManagerDalnonixSensors.getInstance(context).setSensorMode(0);
        // With Bluetooth off, the search asks the system to turn it on; back from there with it on, it searches.
        StartSupport.INSTANCE.phoneBluetooth(context);
        // Bluetooth off, so the search must first ask the system to turn it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<BuscarDispositivosActivity> controller = Robolectric.buildActivity(BuscarDispositivosActivity.class).setup();
        BuscarDispositivosActivity search = controller.get();
        // The request is recorded as a started intent with the enable action.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(search).getNextStartedActivity().getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Pausing and resuming makes the screen check Bluetooth again, now on, and search.
        controller.pause().resume();
        RecyclerView list = search.findViewById(R.id.listaDispositivos);
        // Rows: title of the found devices, the devices, footer; a found device's box connects it.
        waitFor(() -> { layout(list); return list.getAdapter().getItemViewType(1) == 3; });
        ItemDeviceViewHolder row = (ItemDeviceViewHolder) list.findViewHolderForAdapterPosition(1);
        // Checking the row's box connects the device.
        row.itemDeviceCheck.setChecked(true);

        waitFor(() -> !ManagerDalnonixSensors.getInstance(context).getConnectedDevices().isEmpty());
        // After the connection the list is rebuilt: row 0 has type 0 and row 1 type 2 instead of
        // the found-device type 3.
        waitFor(() -> { layout(list); return list.getAdapter().getItemViewType(0) == 0 && list.getAdapter().getItemViewType(1) == 2; });

        // The connected device's detail shows its live readings.
        waitFor(() -> { layout(list); return list.findViewHolderForAdapterPosition(1) != null; });
        // A tap on the connected row opens its detail dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        android.app.Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof DialogDetalleDispositivo);
        LegacySupport.assertTapTargetsShowAWord(search.getWindow().getDecorView());
        View capas = detail.findViewById(R.id.capaDispositivoConectado);
        waitFor(() -> capas.isShown() && (detail.findViewById(R.id.capaPotencia).isShown()
                || detail.findViewById(R.id.capaPulso).isShown() || detail.findViewById(R.id.capaCadencia).isShown()));
        // its window has no background: its layout covers the whole window with an opaque one, so the search doesn't show through
        View shown = detail.findViewById(android.R.id.content);
        View sheet = ((android.view.ViewGroup) shown).getChildAt(0);
        assertEquals(shown.getHeight(), sheet.getHeight());
        // A null background yields 0, which fails against OPAQUE just like a translucent one.
        assertEquals(android.graphics.PixelFormat.OPAQUE, sheet.getBackground() == null ? 0 : sheet.getBackground().getOpacity());
        // Each shown reading reads its label, the value and its unit, in one row; the trainer's speed is a ride's km/h.
        waitFor(() -> detail.findViewById(R.id.capaVelocidad).isShown());
        // One pattern per reading layer, in the order of the layers below.
        String[] expected = {"Power \\d+ W", "Cadence \\d+ rpm", "Heart rate \\d+ ppm", "Speed [1-5]\\d km/h"};
        int[] layers = {R.id.capaPotencia, R.id.capaCadencia, R.id.capaPulso, R.id.capaVelocidad};
        for (int i = 0; i < layers.length; i++) {
            View layer = detail.findViewById(layers[i]);
            String reads = String.join(" ", StartSupport.INSTANCE.texts(layer, true, new ArrayList<>()));
            // A hidden layer passes; a shown one must read its pattern and be under twice its
            // first child's height, so with a 40 px child it stays below 80, one row.
            assertTrue(reads, !layer.isShown() || reads.matches(expected[i]) && layer.getHeight() < 2 * ((android.view.ViewGroup) layer).getChildAt(0).getHeight());
        }
        tapBackArrow(detail.getWindow().getDecorView());
        // The back arrow closes the dialog.
        assertFalse(detail.isShowing());
    }

    @Test
    public void myActivitiesUploadTheLocalOnesListAndDeleteThem() throws Exception {
        DalnonixActivityFitness local = new DalnonixActivityFitness();
        local.setUserUuid(user.getUuid());
        local.setClassName("Local ride");
        local.setClassDuration(1200000);
        // A fixed start time keeps the ride's row stable.
        local.setStartTime(1704103200000L);
        boolean[] saved = new boolean[1];
        // Status 0 stores the ride as not yet uploaded; the callback flips the flag once saved.
        DalnonixActividadesRepositorio.getInstance(context).guardaActividades(() -> saved[0] = true, new DalnonixFitnessActivityStatus(local, 0));
        waitFor(() -> saved[0]);
        // The pending list offers Upload and Delete only while a row is chosen.
        MiActividadListaLocalActivity pendingList = Robolectric.buildActivity(MiActividadListaLocalActivity.class).setup().get();
        View pendingRow = rideRow(pendingList.findViewById(R.id.miActividadList));
        // No row chosen, so neither action shows.
        assertActionsShown(pendingList, false, R.id.menu_subir_elementos, R.id.menu_borrar_elementos);
        // A long press chooses the row and shows both actions; a plain tap after it clears the
        // choice.
        pendingRow.performLongClick();
        assertActionsShown(pendingList, true, R.id.menu_subir_elementos, R.id.menu_borrar_elementos);
        pendingRow.performClick();
        assertActionsShown(pendingList, false, R.id.menu_subir_elementos, R.id.menu_borrar_elementos);

        MiActividadListaActivity activities = Robolectric.buildActivity(MiActividadListaActivity.class).setup().get();
        View alerta = activities.findViewById(R.id.alertaSubidaActividades);
        // The alert shows because one ride is waiting to be uploaded.
        waitFor(() -> alerta.getVisibility() == View.VISIBLE);
        assertActionsShown(activities, false, R.id.menu_borrar_elementos);
        LegacySupport.assertTapTargetsShowAWord(activities.getWindow().getDecorView());
        // This view starts the upload of the pending rides.
        activities.findViewById(R.id.irCorregirSubida).performClick();

        // Once uploaded, the alert goes and the cloud list holds the ride.
        RecyclerView list = activities.findViewById(R.id.miActividadList);
        // Done when the alert is gone and the cloud list holds more than one item.
        waitFor(() -> { layout(list); return alerta.getVisibility() == View.GONE && list.getAdapter().getItemCount() > 1; });
        // Starts at -1, so the wait tells a count of zero from no answer yet.
        int[] pending = {-1};
        DalnonixActividadesRepositorio.getInstance(context).numeroActividadesEstado(user.getUuid(), 0, n -> pending[0] = n);
        waitFor(() -> pending[0] == 0);

        // A long press selects the ride and shows Delete; the menu deletes the selection on the server.
        rideRow(list).performLongClick();
        assertActionsShown(activities, true, R.id.menu_borrar_elementos);
        // Deleting the chosen ride on the server refreshes the list; the wait ends when refreshing
        // stops.
        shadowOf(activities).clickMenuItem(R.id.menu_borrar_elementos);
        waitFor(() -> !((SwipeRefreshLayout) activities.findViewById(R.id.swipeRefreshMiActividad)).isRefreshing());
        assertActionsShown(activities, false, R.id.menu_borrar_elementos);
        // The server's first page of up to 50 activities must now be empty.
        DalnonixActivitiesFitness left = LegacySupport.answerOf(listener -> ManagerApiWebFitness.getInscance(context)
                .requestActivities(context, user.getUsername(), user.getTokenAccess(), 1, 50, listener));
        assertTrue(left.getActivities().isEmpty());
    }

    /** A shown row of a ride in the list. */
    private static View rideRow(RecyclerView list) {
        View[] row = new View[1];
        waitFor(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The last matching child wins; the tag marks a ride's row.
                if (list.getChildAt(i).getTag() instanceof DalnonixActivityFitness) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Each of these toolbar actions is on the screen's toolbar, or not. */
    private static void assertActionsShown(AppCompatActivity screen, boolean shown, int... ids) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            View action = screen.findViewById(id);
            // An action not in the hierarchy counts as not shown.
            assertEquals(screen.getResources().getResourceEntryName(id), shown, action != null && action.isShown());
        }
    }

    private ClaseDetalleActivity openClassDetail(DalnonixClaseFitness clase) {
        // The class travels as the extra_clase serializable extra, as the lists pass it.
        return Robolectric.buildActivity(ClaseDetalleActivity.class,
                new Intent(context, ClaseDetalleActivity.class).putExtra("extra_clase", clase)).setup().get();
    }

    /** A finger on the class detail's "see more" opens its full chart; answers the chart. */
    private static DialogFragment openClassChart(ClaseDetalleActivity detail) {
        View verMas = detail.findViewById(R.id.verMas);
        waitFor(() -> verMas.isShown());
        verMas.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chart is found by tag in the detail's fragment manager after the idle commits it.
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("FragmentGraficaDetalleClase");
    }

    /** The summary of a one-minute ride of the class, with no samples. */
    private MiActividadDetalleClaseActivity openRideSummary(DalnonixClaseFitness clase) {
        DalnonixActivityFitness ride = new DalnonixActivityFitness();
        ride.setFitnessClass(clase);
        ride.setClassDuration(60000);
        // The same fixed start time as the local ride.
        ride.setStartTime(1704103200000L);
        ride.setSamples(new ArrayList<>());
        return Robolectric.buildActivity(MiActividadDetalleClaseActivity.class,
                new Intent(context, MiActividadDetalleClaseActivity.class).putExtra("extra_actividad_resumen", ride)).setup().get();
    }

    private DalnonixClaseFitness firstClass(DalnonixClaseFitnessOptions options) {
        DalnonixClasesFitness classes = LegacySupport.answerOf(listener -> ManagerApiWebFitness.getInscance(context)
                .requestClasses(context, user.getTokenAccess(), 1, 10, options, listener));
        return classes.getClases().get(0);
    }

    /** A class of two short blocks (the second of the given type: 5 is the FTP test block). */
    private Intent shortClass(Class<?> screen, int secondBlockType, int blockMillis) throws Exception {
        // The class lasts both blocks: two blocks of 1000 ms make 2000.
        JSONObject json = new JSONObject().put("uuid", "c1").put("title", "Short class").put("duration", 2 * blockMillis)
                .put("instructor", new JSONObject().put("name", "Coach"))
                .put("videoUrl", "http://127.0.0.1:9/video.m3u8").put("bigThumbnailUrl", "http://127.0.0.1:9/big.jpg")
                .put("blocks", new JSONArray()
                        .put(new JSONObject().put("type", 0).put("zone", 3).put("duration", blockMillis))
                        .put(new JSONObject().put("type", secondBlockType).put("zone", 4).put("duration", blockMillis)));
        return new Intent(context, screen).putExtra("extra_clase", new DalnonixClaseFitness(json));
    }

    /** The shown view of this page of the PAR-Q the screen opened. */
    private static View parQPage(AppCompatActivity screen, Class<? extends Fragment> page) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            Fragment parQ = screen.getSupportFragmentManager().findFragmentByTag("ParQAloneFragment");
            if (parQ == null) return false;
            // The pages are children of ParQFragment, itself a child of ParQAloneFragment; the
            // wait fails until both exist.
            parQ = parQ.getChildFragmentManager().findFragmentByTag("ParQFragment");
            if (parQ == null) return false;
            for (Fragment f : parQ.getChildFragmentManager().getFragments()) {
                // Only a page that is shown counts, so a page still in the manager after the user
                // moved on is passed over.
                if (page.isInstance(f) && f.getView() != null && f.getView().isShown()) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].requireView();
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        // The idle runs what the click posted, such as a page change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(android.view.View v) {
        // An exact 1080 by 1920, the size the list polls in these tests assume.
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    // The class detail's device actions, the full charts' actions and the ride summary's read words and show icons of
    // their own; a finger on a ride chart's action hides its series and then shows it, each with yet another icon. The
    // device icons stand off the detail's bar and the ride chart's.
    @Test @Config(qualifiers = "land") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void legacyToolbarActionsReadWordsAndShowIconsOfTheirOwn() throws Exception {
        DalnonixClaseFitnessOptions options = new DalnonixClaseFitnessOptions();
        options.putOptionValue("subscriptionType", "FREE");
        DalnonixClaseFitness clase = firstClass(options);
        ClaseDetalleActivity detail = openClassDetail(clase);
        LegacySupport.assertActionsReadWordsWithTheirOwnIcons(detail.getWindow().getDecorView(), R.id.menu_pulso, R.id.menu_power, R.id.menu_cadencia);
        // The device icons stand off the class's picture behind the bar, and the bar's own colour before the picture comes.
        LegacySupport.assertDrawnStandingOff(detail.getWindow().getDecorView(), R.id.menu_pulso, R.id.menu_power, R.id.menu_cadencia);
        // Hiding the class picture puts the bar's own colour behind the icons for the second
        // check; it is shown again afterwards.
        detail.findViewById(R.id.imagenClase).setVisibility(View.INVISIBLE);
        LegacySupport.assertDrawnStandingOff(detail.getWindow().getDecorView(), R.id.menu_pulso, R.id.menu_power, R.id.menu_cadencia);
        detail.findViewById(R.id.imagenClase).setVisibility(View.VISIBLE);
        View classChart = openClassChart(detail).requireView();
        LegacySupport.assertActionsReadWordsWithTheirOwnIcons(classChart, R.id.menu_intensidad_actual);
        // The item naming the shown type opens the overflow, which lists the other type; choosing it switches the chart.
        View graph = classChart.findViewById(R.id.graficaResumen);
        // The chart drawn with power, before switching.
        Bitmap power = LegacySupport.drawn(graph);
        StartSupport.INSTANCE.tap(classChart.findViewById(R.id.menu_intensidad_actual));
        // The overflow is the application's latest popup window.
        android.widget.PopupWindow overflow = shadowOf((Application) context).getLatestPopupWindow();
        assertTrue("no overflow shown", overflow != null && overflow.isShowing());
        ArrayList<View> alternative = new ArrayList<>();
        // Exactly one overflow entry reads the pulse title.
        overflow.getContentView().findViewsWithText(alternative, context.getString(R.string.menu_clase_ver_pulso), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, alternative.size());
        StartSupport.INSTANCE.tap(alternative.get(0));
        // A second of looper time lets the chart redraw after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(context.getString(R.string.menu_clase_ver_pulso),
                ((androidx.appcompat.view.menu.ActionMenuItemView) classChart.findViewById(R.id.menu_intensidad_actual)).getItemData().getTitle().toString());
        // The chart must draw something other than the power it drew before.
        assertFalse("the chart still draws power", LegacySupport.drawn(graph).sameAs(power));

        MiActividadDetalleClaseActivity summary = openRideSummary(clase);
        LegacySupport.assertActionsReadWordsWithTheirOwnIcons(summary.getWindow().getDecorView(), R.id.menu_mi_actividad_ver_detalle);
        StartSupport.INSTANCE.tap(summary.findViewById(R.id.menu_mi_actividad_ver_detalle));
        View rideChart = ((DialogFragment) summary.getSupportFragmentManager().findFragmentByTag("FragmentGraficaDetalleClase")).requireView();
        LegacySupport.assertActionsReadWordsWithTheirOwnIcons(rideChart, R.id.menu_pulso, R.id.menu_power, R.id.menu_cadencia);
        LegacySupport.assertDrawnStandingOff(rideChart, R.id.menu_pulso, R.id.menu_power, R.id.menu_cadencia);
        List<Bitmap> shown = new ArrayList<>();
        // Step 0 is the icon before any tap; steps 1 and 2 follow one tap each, hiding then
        // showing the pulse series, and each icon must differ from every earlier one.
        for (int step = 0; step < 3; step++) {
            if (step > 0) StartSupport.INSTANCE.tap(rideChart.findViewById(R.id.menu_pulso));
            Bitmap icon = LegacySupport.drawn(((TextView) rideChart.findViewById(R.id.menu_pulso)).getCompoundDrawables()[0]);
            for (Bitmap before : shown) assertFalse("step " + step, icon.sameAs(before));
            shown.add(icon);
        }
        // Each series shown again, its icon stands off the chart's bar too.
        for (int id : new int[] {R.id.menu_power, R.id.menu_cadencia}) {
            // Two taps per series hide it and then show it again.
            StartSupport.INSTANCE.tap(rideChart.findViewById(id));
            StartSupport.INSTANCE.tap(rideChart.findViewById(id));
        }
        LegacySupport.assertDrawnStandingOff(rideChart, R.id.menu_pulso, R.id.menu_power, R.id.menu_cadencia);
    }
}
