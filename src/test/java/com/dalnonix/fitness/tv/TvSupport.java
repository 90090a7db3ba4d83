package com.dalnonix.fitness.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.fitness.ui.activity.LegacySupport;
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;
import com.dalnonix.views.EditTextDalnonix;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

/** What the TV tests share: a login to the browse screen, waiting on the main looper. */
final class TvSupport {

    private TvSupport() {
    }

    /**
     * Starts MainTvActivity past the onboarding and logs the demo user in through the registration module's login
     * screen; returns the browse screen that the activity then shows.
     */
    static FragmentTvMain logInToBrowse() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        StartSupport.INSTANCE.markInstalled(context);
        // A TV has no touchscreen (Robolectric's host has one), so toolbars let the remote's focus reach their items.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
        DalnonixUtilFitness.setShouldShowWellcome(context, false);
        resetRegistration();
        FragmentManager fragments = Robolectric.buildActivity(MainTvActivity.class).setup().get().getSupportFragmentManager();
        // A TV skips the registration module's switch screen: login comes first.
        idleUntil(() -> fragments.findFragmentByTag("LoginFragment") != null);
        View login = fragments.findFragmentByTag("LoginFragment").requireView();
        ((EditTextDalnonix) login.findViewById(R.id.txtEmail)).setText("demo@example.com");
        ((EditTextDalnonix) login.findViewById(R.id.txtPassword)).setText("demo1234");
        login.findViewById(R.id.btnSignin).performClick();
        idleUntil(() -> fragments.findFragmentByTag("FragmentTvMain") != null);
        return (FragmentTvMain) fragments.findFragmentByTag("FragmentTvMain");
    }

    /** Process-wide singletons of an earlier test hold its application's user manager, settings and store. */
    static void resetRegistration() throws Exception {
        setStatic(ManagerDalnonixRegistroUsuarios.class, "instance");
        setStatic(ManagerDalnonixDataRegistro.class, "instance");
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The sensor manager is one per process: disconnects, forgets and stops telling the screens of a test. */
    static void resetSensors(Context context) {
        ManagerDalnonixSensors sensors = ManagerDalnonixSensors.getInstance(context);
        sensors.reset();
        sensors.setSensorListener(null);
        sensors.setScanListener(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Waits as the legacy screens' tests do, moving the looper clock (the class countdown is view animations). */
    static void idleUntil(BooleanSupplier condition) {
        LegacySupport.waitFor(condition);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The remote's keys, each pressed and released, as the input of the window of the given view gets them (the
     * arrows move the focus there); that window is the one in front, so it has the window focus (Robolectric gives it
     * to none).
     */
    static void press(View view, int... keys) {
        ViewRootImpl window = view.getRootView().getViewRootImpl();
        if (!view.hasWindowFocus()) ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        for (int key : keys) {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                long now = SystemClock.uptimeMillis();
                window.dispatchInputEvent(new KeyEvent(now, now, action, key, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Presses the arrow until the view has the focus, as a user moves to it; fails if a few presses don't get there. */
    static void moveTo(View view, int arrow) {
        for (int i = 0; i < 6 && !view.isFocused(); i++) press(view, arrow);
        if (!view.isFocused()) throw new AssertionError("the arrow doesn't reach " + view);
    }
}
