package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.o;

import com.dalnonix.apiweb.fitness.ManagerApiWebFitness;
import com.dalnonix.apiweb.user.ManagerApiWebUser;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.billing.ManagerBillingDalnonix;
import com.dalnonix.fitness.R;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.robolectric.Robolectric;

/** What the TV tests share: the stand-in server on its default port, a logged-in user, waiting on the main looper. */
final class TvSupport {

    private TvSupport() {
    }

    static LocalServer startServer() throws Exception {
        // Builds of other parts may hold the port for a moment.
        for (int i = 0; ; i++) {
            try {
                return LocalServer.start(LocalServer.DEFAULT_PORT);
            } catch (java.net.BindException e) {
                if (i == 100) throw e;
                Thread.sleep(300);
            }
        }
    }

    /** Logs in against the stand-in server and saves the user as the registration module does. */
    static DalnonixUser login(Context context) {
        // The servers from the settings, as MainTvActivity sets them up (other tests may have moved them).
        ManagerApiWebFitness.getInscance(context).setConfigurationManager(context, false);
        ManagerApiWebUser.getInstance(context).setConfiguracionManager(context, 1, false);
        ManagerBillingDalnonix.getInstance(context).setConfigurationManager(context, false);
        DalnonixUser[] user = new DalnonixUser[1];
        String[] error = new String[1];
        ManagerApiWebUser.getInstance(context).requestLogin(context, "app", "demo@example.com", "demo1234",
                new ConnectionResponseListener<DalnonixUser>() {
                    @Override
                    public void onResponseOk(DalnonixUser response) {
                        user[0] = response;
                    }

                    @Override
                    public void onResponseError(String message, int code) {
                        error[0] = code + " " + message;
                    }
                });
        idleUntil(() -> user[0] != null || error[0] != null);
        assertNotNull(error[0], user[0]);
        ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(user[0]);
        return user[0];
    }

    /**
     * Shows a TV fragment the way its host does, in a FragmentActivity with the host's theme. MainTvActivity itself
     * can't be the host here: it needs the registration module's manager, which the Hilt graph builds.
     */
    static Fragment host(int theme, Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getTheme().applyStyle(theme, true);
        activity.setContentView(R.layout.activity_main);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutContainer, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The sensor manager is one per process: disconnects, forgets and stops telling the screens of a test. */
    static void resetSensors(Context context) {
        o sensors = o.a(context);
        sensors.a();
        sensors.a((o.a_2) null);
        sensors.a((o.b_2) null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
