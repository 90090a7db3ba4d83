package com.dalnonix.fitness.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;
import com.dalnonix.fitness.HostSupport;
import java.util.ArrayList;
import java.util.List;
import localserver.LocalServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the stand-in server on localhost, lets Robolectric create the application from
 * the manifest, launches the manifest's launcher activity (phone: LAUNCHER; tv: LEANBACK_LAUNCHER on a TV host,
 * {@link TvScreen}), follows the activities it starts and prints what each screen shows.
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        // read back inside Robolectric's sandbox, whose class loader has its own copy of this class
        String screen = args.length > 0 && !args[0].isBlank() ? args[0] : "phone";
        System.setProperty("launcher.screen", screen);
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT);
        Result result;
        try {
            result = JUnitCore.runClasses("tv".equals(screen) ? TvScreen.class : Screen.class);
        } finally {
            server.stop();
        }
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void start() throws Exception {
            boolean tv = "tv".equals(System.getProperty("launcher.screen"));
            android.content.Context context = ApplicationProvider.getApplicationContext();
            Intent launch = new Intent(Intent.ACTION_MAIN)
                    .addCategory(tv ? Intent.CATEGORY_LEANBACK_LAUNCHER : Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // the host has installed the app (the metrics service reads its install source)
            Shadows.shadowOf(context.getPackageManager()).setInstallSourceInfo(context.getPackageName(), null, null);
            HostSupport.setUp(context);
            // it has Bluetooth LE (switched off, and the app not yet let to scan), as phones and TVs have
            Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(context, info.activityInfo.name);
            System.out.println("application: " + context.getClass().getName());
            for (int hop = 0; launch != null && hop < 4; hop++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, launch).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("activity: " + type.getName());
                List<String> texts = new ArrayList<>();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("shows: " + texts);
                launch = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }

        static void collectTexts(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) texts.add(text.toString());
            }
            if (view instanceof RootForTest) {
                for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
                    List<androidx.compose.ui.text.AnnotatedString> text =
                            androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                    if (text != null) for (Object t : text) texts.add(t.toString());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** A TV host from before the application is created: its resources and its UI mode service. */
    @Config(qualifiers = "television", shadows = HostSupport.Television.class)
    public static class TvScreen extends Screen {
    }
}
