/*
 * Drives the TV welcome flow with Robolectric, from a fresh install to the login screen. The app
 * is marked installed and its registration is reset, a local server is started, and only then is
 * the main TV activity built. The remote's right key steps through every welcome page, each title
 * is checked against the string array, and the last page's background is checked too. The start
 * button must lead straight to the login fragment, and the registration start must log its version
 * check. The server is stopped in a finally block, so a failed assertion still shuts it down.
 */
package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.HostSupport;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class, qualifiers = "television", shadows = HostSupport.Television.class)
public class TvOnboardingTest {

    @Test
    public void theOnboardingPagesFollowTheRemoteAndFinishAtLogin() throws Exception {
        DalnonixApplication app = ApplicationProvider.getApplicationContext();
        StartSupport.INSTANCE.markInstalled(app);
        TvSupport.resetRegistration();
        LocalServer server = StartSupport.INSTANCE.startServer();
        try {
            String[] titles = app.getResources().getStringArray(R.array.wellcome_title);
            MainTvActivity activity = Robolectric.buildActivity(MainTvActivity.class).setup().get();
            // Runs three seconds of posted and delayed work on the paused main looper before the
            // welcome fragment is looked up by its tag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            FragmentManager fragments = activity.getSupportFragmentManager();
            View view = fragments.findFragmentByTag("FragmentTvWellcome").getView();
            // The title view is looked up once and read after every key press, so the loop relies
            // on the pages changing this view's text in place.
            TextView title = view.findViewById(androidx.leanback.R.id.title);
            assertEquals(titles[0], title.getText().toString());

            // Starts at page 1 because page 0 was checked above, so n titles take n - 1 right
            // presses; four titles, for example, take three.
            for (int page = 1; page < titles.length; page++) {
                // Only an ACTION_UP event is dispatched to the fragment's view, and one second of
                // looper time lets the page change settle.
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(titles[page], title.getText().toString());
            }
            // The last page's background has faded in over the first one.
            assertEquals(shadowOf(((android.widget.ImageView) view.findViewById(R.id.imagenPageOnboarding)).getDrawable()).getCreatedFromResId(),
                    R.drawable.background_carrusel_04);

            view.findViewById(androidx.leanback.R.id.button_start).performClick();
            // A TV goes to login at once, without the phone's switch screen.
            TvSupport.idleUntil(() -> fragments.findFragmentByTag("LoginFragment") != null);
            // The switch fragment must never have been added on the way to login.
            assertNull(fragments.findFragmentByTag("SwitchFragment"));
            // On its way the registration start checked the app's own version against the server's.
            assertTrue(ShadowLog.getLogsForTag("DALNONIX_API_WEB_LIB").stream().anyMatch(log -> log.msg.equals("Version Actual: 3.13.2")));
        } finally {
            server.stop();
        }
    }
}
