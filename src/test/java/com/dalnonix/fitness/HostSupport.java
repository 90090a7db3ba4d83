package com.dalnonix.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUIModeManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part that a phone gives the app and Robolectric's defaults don't, so that the app's own WorkManager
 * (built on the app's first call from the configuration the application provides) runs the work the app enqueues.
 * The launcher and the tests whose jobs run workers call it before the app enqueues any.
 */
public final class HostSupport {
    private HostSupport() {
    }

    public static void setUp(Context context) {
        // A phone names the app's process after its package: WorkManager schedules work only in that process.
        context.getApplicationInfo().processName = context.getPackageName();
        // Its network reaches the internet and is validated, as WorkManager's CONNECTED constraint asks.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        // Each application starts a new process, with no WorkManager yet; Robolectric keeps an earlier test's
        // instance in WorkManager's statics, so they are emptied as a new process has them.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    /**
     * A TV's UI mode service, which reports television from before the application is created (Robolectric's reports
     * no mode whatever the qualifiers). The TV start and the TV tests name it in their configuration's shadows.
     */
    @Implements(UiModeManager.class)
    public static class Television extends ShadowUIModeManager {
        @Implementation
        @Override
        protected int getCurrentModeType() {
            return Configuration.UI_MODE_TYPE_TELEVISION;
        }
    }
}
