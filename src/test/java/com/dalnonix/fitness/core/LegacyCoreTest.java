/*
 * Checks the legacy core without the app's own start (the runner uses a plain Application):
 * saving, counting and deleting local activities in the activities repository, the premium check,
 * FTP-test scoring, calories and class compliance. The repository reports through callbacks on the
 * main looper, so every step bumps one shared counter and await runs the looper until the counter
 * reaches that step's running total. The tearDown deletes through the same repository, because the
 * database lives as long as the process and is shared by all tests.
 */
package com.dalnonix.fitness.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.manager.ManagerSessionClass;
import com.dalnonix.fitness.core.manager.ManagerSessionTest;
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessActivityStatus;
import com.dalnonix.fitness.core.repository.room.DalnonixActividadesRepositorio;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyCoreTest {

    /**
     * The application context that Robolectric provides, used both for the repository singleton
     * and for the premium check.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() throws Exception {
        // The local activities database is one per process: leave it empty.
        AtomicInteger done = new AtomicInteger();
        // Called with only a callback, and waited on, so the next test starts only after the
        // deletion has finished.
        DalnonixActividadesRepositorio.getInstance(context).borrarActividades(done::incrementAndGet);
        await(done, 1);
    }

    /**
     * Only the user, the start time and a name built from the start time are set; for example, a
     * start time of 2000 gives the name "Class 2000".
     */
    private static DalnonixActivityFitness activity(String user, long startTime) {
        DalnonixActivityFitness activity = new DalnonixActivityFitness();
        activity.setUserUuid(user);
        activity.setStartTime(startTime);
        activity.setClassName("Class " + startTime);
        return activity;
    }

    /** Waits for an AsyncTask's result to reach the main looper. */
    private static void await(AtomicInteger done, int expected) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, and then fails through the
        // assertEquals below.
        for (int i = 0; i < 500 && done.get() < expected; i++) {
            Thread.sleep(10);
            // Callbacks are posted to the main looper, and Robolectric runs them only when it is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, done.get());
    }

    @Test
    public void localActivitiesAreSavedCountedAndDeleted() throws Exception {
        DalnonixActividadesRepositorio repositorio = DalnonixActividadesRepositorio.getInstance(context);
        AtomicInteger done = new AtomicInteger();
        // A one-element array, because the lambdas cannot assign to a local variable.
        int[] count = new int[1];

        DalnonixFitnessActivityStatus first = new DalnonixFitnessActivityStatus(activity("u1", 1000L), 0);
        DalnonixFitnessActivityStatus second = new DalnonixFitnessActivityStatus(activity("u1", 2000L), 0);
        DalnonixFitnessActivityStatus uploaded = new DalnonixFitnessActivityStatus(activity("u1", 3000L), 1);
        // The third argument is saved with status 1, so only the first two count when status 0 is
        // queried.
        repositorio.guardaActividades(done::incrementAndGet, first, second, uploaded);
        await(done, 1);

        repositorio.numeroActividadesEstado("u1", 0, n -> { count[0] = n; done.incrementAndGet(); });
        await(done, 2);
        assertEquals(2, count[0]);

        // Saving the same start time again replaces the row: the second one is now uploaded.
        repositorio.guardaActividades(done::incrementAndGet, new DalnonixFitnessActivityStatus(activity("u1", 2000L), 1));
        await(done, 3);
        // After the replacement the activity starting at 1000 is the last one with status 0, and
        // this call deletes it.
        repositorio.borrarActividades(done::incrementAndGet, first);
        await(done, 4);

        repositorio.numeroActividadesEstado("u1", 0, n -> { count[0] = n; done.incrementAndGet(); });
        await(done, 5);
        assertEquals(0, count[0]);
        // The activities starting at 2000 (re-saved) and 3000 remain with status 1, which gives a
        // count of 2.
        repositorio.numeroActividadesEstado("u1", 1, n -> { count[0] = n; done.incrementAndGet(); });
        await(done, 6);
        assertEquals(2, count[0]);
    }

    @Test
    public void premiumContentNeedsGoldRole() throws Exception {
        DalnonixUser user = new DalnonixUser();
        ArrayList<String> roles = new ArrayList<>();
        roles.add("ROLE_USER");
        user.setRoles(roles);
        // A class built from empty JSON counts as premium content for a non-premium user, while
        // "FREE" as subscriptionType does not.
        DalnonixClaseFitness premiumClass = new DalnonixClaseFitness(new JSONObject());
        DalnonixClaseFitness freeClass = new DalnonixClaseFitness(new JSONObject().put("subscriptionType", "FREE"));

        boolean premium = DalnonixUtilFitness.isUserPremium(context, user);
        assertFalse(premium);
        assertTrue(DalnonixUtilFitness.showAlertPremiumContent(premiumClass, premium));
        assertFalse(DalnonixUtilFitness.showAlertPremiumContent(freeClass, premium));

        // The role is added to the same list that was given to setRoles, and the next assertion
        // expects isUserPremium to see it.
        roles.add("ROLE_GOLD");
        premium = DalnonixUtilFitness.isUserPremium(context, user);
        assertTrue(premium);
        assertFalse(DalnonixUtilFitness.showAlertPremiumContent(premiumClass, premium));
    }

    @Test
    public void ftpTestCountsOnlyTestBlockPower() throws Exception {
        JSONObject json = new JSONObject()
                .put("blocks", new org.json.JSONArray()
                        .put(new JSONObject().put("type", 0).put("zone", 2).put("duration", 60000))
                        .put(new JSONObject().put("type", 5).put("zone", 4).put("duration", 120000)));
        DalnonixClaseFitness test = new DalnonixClaseFitness(json);

        ManagerSessionTest warmUp = ManagerSessionTest.newInstance();
        // The offset of 30000 ms falls inside the 60-second warm-up block (type 0), so power added
        // there does not raise the FTP and the status stays 0.
        warmUp.setDalnonixTestFitness(test, 30000);
        warmUp.sumaPotencia(300);
        assertEquals(0f, warmUp.getFtpActual(), 0.001f);
        assertEquals(0, warmUp.getStatusTest());

        ManagerSessionTest inTest = ManagerSessionTest.newInstance();
        // The offset of 90000 ms lies in the type 5 block, which runs from 60 to 180 s. The mean
        // of 180 and 220 is 200 W, and 85% of that gives 170.
        inTest.setDalnonixTestFitness(test, 90000);
        inTest.sumaPotencia(180);
        inTest.sumaPotencia(220);
        // 85% of the mean power of the test block.
        assertEquals(170f, inTest.getFtpActual(), 0.001f);
        assertEquals(1, inTest.getStatusTest());
    }

    @Test
    public void aRunningFtpTestStaysInItsWarmUpUntilTheTestBlock() throws Exception {
        JSONObject json = new JSONObject()
                .put("blocks", new org.json.JSONArray()
                        .put(new JSONObject().put("type", 0).put("zone", 2).put("duration", 2000))
                        .put(new JSONObject().put("type", 5).put("zone", 4).put("duration", 2000)));
        ManagerSessionTest session = ManagerSessionTest.newInstance();
        session.setDalnonixTestFitness(new DalnonixClaseFitness(json), 0);
        session.startSession();
        try {
            // About a second into the two-second warm-up the test block has not begun.
            Thread.sleep(1000);
            assertEquals(0, session.getStatusTest());
        } finally {
            // Stopping in finally keeps the running session from outliving the test when an
            // assertion fails.
            session.stopSession();
        }
    }

    @Test
    public void caloriesFollowPowerAndTime() {
        // 200 W for one minute is 12 kJ of work, about 12 kcal burned.
        assertEquals(12.0f, DalnonixUtilFitness.getKCalorias(200, 60000), 0.1f);
        assertEquals(0f, DalnonixUtilFitness.getKCalorias(0, 60000), 0.0001f);
    }

    @Test
    public void classComplianceScoresIntensityAgainstTheBlockZone() throws Exception {
        JSONObject json = new JSONObject().put("duration", 600000)
                .put("blocks", new org.json.JSONArray()
                        .put(new JSONObject().put("type", 0).put("zone", 3).put("duration", 600000)));
        ManagerSessionClass session = ManagerSessionClass.newInstance();
        session.setDalnonixClaseFitness(new DalnonixClaseFitness(json), 0);
        session.startSession();
        try {
            // Zone 3 asks for 76..90 % of FTP: below, inside and above.
            assertEquals(1, session.getStatusObjetivoIntensidad(70, 0));
            assertEquals(0, session.getStatusObjetivoIntensidad(80, 0));
            assertEquals(2, session.getStatusObjetivoIntensidad(95, 0));
            // Only the reading of 80, one of the three, was inside the zone: 1/3 of 100 is about
            // 33.33%.
            assertEquals(100f / 3, session.getCumplimiento(), 0.01f);
        } finally {
            session.stopSession();
        }
        // Outside a running session readings are not scored.
        assertEquals(0, session.getStatusObjetivoIntensidad(70, 0));
        // The compliance stays at 33.33%, so the reading taken after stopSession did not enter the
        // tally.
        assertEquals(100f / 3, session.getCumplimiento(), 0.01f);
    }
}
