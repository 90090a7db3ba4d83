/*
 * Each test starts with a new server and reset managers, then mostly logs in through the user
 * manager before driving one client call. Results come back through Answer objects, and the test
 * polls the main looper until they arrive. Success is checked by code 0, because only the error
 * callback sets a code. The Strava and Google Fit tests check the linking activities and
 * permission requests.
 */
package com.dalnonix.apiweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import b.a.b.f.ConnectionResponseListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitiesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;
import com.dalnonix.apiweb.model.DalnonixAppInfo;
import com.dalnonix.apiweb.repository.DalnonixAppInfoRepository;
import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.volley.Resource;
import com.dalnonix.apiweb.volley.Status;
import com.dalnonix.billing.ManagerBillingDalnonix;
import com.dalnonix.billing.model.DalnonixInfoSubscription;
import com.dalnonix.fit.strava.StravaAuthManager;
import com.dalnonix.fit.strava.StravaLinkingActivity;
import com.dalnonix.fitness.ui.activity.LegacySupport;

import googlefit.GoogleFitManager;

import localserver.LocalServer;
import com.dalnonix.fitness.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy web-API client (ManagerApiWebUser, ManagerApiWebFitness, ManagerBillingDalnonix and
 * their tasks) against the local stand-in server. The server takes a free port; the managers'
 * server bases (read from the urlServer* settings) are pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyApiWebTest {

    /**
     * Sent as the client id on login and register; the login test checks that the user object
     * returns it.
     */
    private static final String CLIENT = "app";

    private LocalServer server;
    private Context context;

    /** What a listener was told: the data, or the error text and code. */
    private static class Answer<T> implements ConnectionResponseListener<T> {
        /**
         * done is volatile so that a write from another thread is seen by the polling loop. data,
         * error and code are written before done, so they are set by the time await returns.
         */
        volatile boolean done;
        T data;
        String error;
        /**
         * onResponseOk never sets code, so it stays 0 for a successful answer.
         */
        int code;

        @Override
        public void onResponseOk(T response) {
            data = response;
            done = true;
        }

        @Override
        public void onResponseError(String error, int responseCode) {
            this.error = error;
            code = responseCode;
            done = true;
        }

        /**
         * Each pass runs the pending main-looper tasks and then sleeps 10 ms. Work posted to the
         * main looper runs only when the test idles it. The wait gives up after 15 seconds.
         */
        Answer<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A timeout fails here with "no answer" instead of a later null dereference.
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // A new server per test means each test starts from the server's initial data.
        server = StartSupport.INSTANCE.startServer();
        context = ApplicationProvider.getApplicationContext();
        // Resetting the managers makes them read the new server's base again instead of keeping a
        // previous test's base.
        LegacySupport.resetManagers();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with the fixed test account. The assertion message includes the code and error, so a
     * failed login shows the server's reason.
     */
    private DalnonixUser login(String password) throws Exception {
        Answer<DalnonixUser> answer = new Answer<>();
        ManagerApiWebUser.getInstance(context).requestLogin(context, CLIENT, "demo@example.com", password, answer);
        answer.await();
        assertNotNull("login: " + answer.code + " " + answer.error, answer.data);
        return answer.data;
    }

    @Test
    public void loginChecksTheTokenAndLoadsTheProfile() throws Exception {
        DalnonixUser user = login("demo1234");

        assertEquals("demo@example.com", user.getUsername());
        assertTrue(user.getFirstName().length() > 0);
        assertTrue(user.isLogged());
        assertNotNull(user.getTokenAccess());
        assertNotNull(user.getTokenRefresh());
        assertEquals(CLIENT, user.getClientId());
    }

    @Test
    public void wrongPasswordAnswersTheServersError() throws Exception {
        Answer<DalnonixUser> answer = new Answer<>();
        ManagerApiWebUser.getInstance(context).requestLogin(context, CLIENT, "demo@example.com", "wrong", answer);
        answer.await();

        assertEquals(401, answer.code);
        assertTrue(answer.error, answer.error.contains("invalid_grant"));
    }

    @Test
    public void listsAPageOfClasses() throws Exception {
        DalnonixUser user = login("demo1234");
        Answer<DalnonixClasesFitness> answer = new Answer<>();
        ManagerApiWebFitness.getInscance(context).requestClasses(context, user.getTokenAccess(), 1, 5, null, answer);
        answer.await();

        // Code 0 shows that the error callback never ran.
        assertEquals(answer.error, 0, answer.code);
        assertEquals(5, answer.data.getClases().size());
        assertTrue(answer.data.getTotal() > 5);
        assertTrue(answer.data.getClases().get(0).getTitle().length() > 0);
    }

    @Test
    public void uploadsListsAndDeletesAnActivity() throws Exception {
        DalnonixUser user = login("demo1234");
        ManagerApiWebFitness fitness = ManagerApiWebFitness.getInscance(context);
        DalnonixActivityFitness activity = new DalnonixActivityFitness();
        activity.setUserUuid(user.getUuid());
        activity.setClassName("Recovery Spin");
        activity.setClassDuration(1200000);
        activity.setStartTime(1704103200000L);
        activity.setCalories(210);
        Answer<DalnonixActivityFitness> upload = new Answer<>();
        fitness.uploadActivity(context, user.getUsername(), user.getTokenAccess(), activity, upload);
        String uuid = upload.await().data.getActivityUuid();
        assertTrue(uuid.length() > 0);

        Answer<DalnonixActivitiesFitness> list = new Answer<>();
        fitness.requestActivities(context, user.getUsername(), user.getTokenAccess(), 1, 50, list);
        assertEquals(uuid, list.await().data.getActivities().get(0).getActivityUuid());

        Answer<String> delete = new Answer<>();
        fitness.deleteActivities(context, user.getUsername(), user.getTokenAccess(), new String[]{uuid}, delete);
        // The delete has to succeed, shown by code 0, before the list is read again.
        assertEquals(delete.error, 0, delete.await().code);
        Answer<DalnonixActivitiesFitness> after = new Answer<>();
        fitness.requestActivities(context, user.getUsername(), user.getTokenAccess(), 1, 50, after);
        assertTrue(after.await().data.getActivities().isEmpty());
    }

    @Test
    public void billingAnswersUnpaid() throws Exception {
        DalnonixUser user = login("demo1234");
        Answer<DalnonixInfoSubscription> answer = new Answer<>();
        ManagerBillingDalnonix.getInstance(context).requestInfoBillingDalnonix(user.getTokenAccess(), answer);
        answer.await();

        assertEquals(answer.error, 0, answer.code);
        assertTrue(answer.data.getSubscriptions().isEmpty());

        // Play billing can't be reached here: the client answers no purchases.
        ManagerBillingDalnonix billing = ManagerBillingDalnonix.getInstance(context);
        // The no-op listener ignores purchase updates; only the query result below is checked.
        billing.initClientManager(context, (result, purchases) -> { });
        Purchase.PurchasesResult purchases = billing.queryPurchasesClientManager(BillingClient.SkuType.SUBS);
        assertTrue(purchases.getPurchasesList() == null || purchases.getPurchasesList().isEmpty());
    }

    @Test
    public void registerCreatesTheUserAndLogsItIn() throws Exception {
        DalnonixUser newUser = new DalnonixUser();
        newUser.setClientId(CLIENT);
        newUser.setUsername("new.rider@example.com");
        newUser.setFirstName("New");
        newUser.setSurname("Rider");
        newUser.setRisksAccepted(true);
        Answer<DalnonixUser> answer = new Answer<>();
        ManagerApiWebUser.getInstance(context).requestRegister(context, newUser, "secret12", answer);
        answer.await();

        assertNotNull("register: " + answer.code + " " + answer.error, answer.data);
        assertEquals("new.rider@example.com", answer.data.getUsername());
        assertNotNull(answer.data.getTokenAccess());
        Answer<DalnonixUser> again = new Answer<>();
        ManagerApiWebUser.getInstance(context).requestLogin(context, CLIENT, "new.rider@example.com", "secret12", again);
        assertEquals("New", again.await().data.getFirstName());
    }

    @Test
    public void stravaLinkNeedsPremium() throws Exception {
        DalnonixUser user = login("demo1234");
        Answer<String> answer = new Answer<>();
        ManagerApiWebFitness.getInscance(context).requestNetworkConnect(context, user.getUuid(), "STRAVA", "c0de", "dalnonix.strava.com://my.dalnonix.com/strava", user.getTokenAccess(), answer);
        answer.await();

        assertEquals(403, answer.code);
        assertTrue(answer.error != null && answer.error.length() > 0);
    }

    @Test
    public void versionCheckAnswersTheLatestVersion() throws Exception {
        DalnonixAppInfoRepository repository = new DalnonixAppInfoRepository(context);
        MutableLiveData<Resource<DalnonixAppInfo>> live = repository.requestCheckLastVersion("FITNESS_HOME_ANDROID", "3.12.0");
        long end = System.currentTimeMillis() + 15000;
        while (live.getValue().getStatus() == Status.LOADING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(Status.SUCCESS, live.getValue().getStatus());
        assertEquals("3.13.2", live.getValue().getData().getVersion());
        assertTrue(live.getValue().getData().isActualizar());
    }

    @Test
    public void stravaRedirectKeepsTheCode() {
        final boolean[] connected = {false};
        StravaAuthManager.getInstance().setListener(new StravaAuthManager.ConnectionListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onConnectedError(String error) {
            }
        });
        try {
            // create() runs only onCreate, which must read the code query parameter from the VIEW
            // intent, store it and call onConnected before this call returns.
            Robolectric.buildActivity(StravaLinkingActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("dalnonix.strava.com://my.dalnonix.com/strava?state=&code=c0de"))).create();

            assertTrue(connected[0]);
            assertEquals("c0de", StravaAuthManager.getInstance().getStoredCode(context));
        } finally {
            // The auth manager is a singleton, so the listener is cleared for later tests.
            StravaAuthManager.getInstance().setListener(null);
        }
    }

    @Test
    public void googleFitLinkAsksTheAccountForPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(GoogleFitManager.getInstance().isConnected(activity));

        GoogleFitManager.getInstance().connect(activity);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
