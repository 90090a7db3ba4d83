package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity;
import com.dalnonix.fitness.tv.ui.dialog.DialogTvLogOut;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class, qualifiers = "television")
public class TvOnboardingTest {

    @Test
    public void theOnboardingPagesFollowTheRemoteAndFinishAtLogin() throws Exception {
        DalnonixApplication app = ApplicationProvider.getApplicationContext();
        StartSupport.INSTANCE.markInstalled(app);
        LocalServer server = TvSupport.startServer();
        try {
            String[] titles = app.getResources().getStringArray(R.array.wellcome_title);
            MainTvActivity activity = Robolectric.buildActivity(MainTvActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            FragmentManager fragments = activity.getSupportFragmentManager();
            View view = fragments.findFragmentByTag("FragmentTvWellcome").getView();
            TextView title = view.findViewById(androidx.leanback.R.id.title);
            assertEquals(titles[0], title.getText().toString());

            for (int page = 1; page < titles.length; page++) {
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(titles[page], title.getText().toString());
            }
            // The last page's background has faded in over the first one.
            assertEquals(shadowOf(((android.widget.ImageView) view.findViewById(R.id.imagenPageOnboarding)).getDrawable()).getCreatedFromResId(),
                    R.drawable.background_carrusel_04);

            view.findViewById(androidx.leanback.R.id.button_start).performClick();
            TvSupport.idleUntil(() -> fragments.findFragmentByTag("LoginFragment") != null
                    || fragments.findFragmentByTag("SwitchFragment") != null);
            fragments.findFragmentByTag("SwitchFragment").requireView().findViewById(R.id.login).performClick();
            TvSupport.idleUntil(() -> fragments.findFragmentByTag("LoginFragment") != null);

            // Login leads to the browse screen.
            View login = fragments.findFragmentByTag("LoginFragment").requireView();
            ((TextView) login.findViewById(R.id.txtEmail)).setText("demo@example.com");
            ((TextView) login.findViewById(R.id.txtPassword)).setText("demo1234");
            login.findViewById(R.id.btnSignin).performClick();
            TvSupport.idleUntil(() -> fragments.findFragmentByTag("FragmentTvMain") != null);

            // Logout asks; confirming returns to the registration module's first screen.
            FragmentTvMain browse = (FragmentTvMain) fragments.findFragmentByTag("FragmentTvMain");
            ListRow general = (ListRow) browse.getAdapter().get(5);
            browse.getOnItemViewClickedListener().onItemClicked(null, general.getAdapter().get(1), null, general);
            shadowOf(Looper.getMainLooper()).idle();
            DialogTvLogOut ask = (DialogTvLogOut) GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(fragments);
            ask.onGuidedActionClicked(ask.getActions().get(0));
            TvSupport.idleUntil(() -> fragments.findFragmentByTag("FragmentTvMain") == null
                    && ManagerDalnonixDataRegistro.getInstance(app).obtenerUsuarioLogado() == null);
            System.out.println("FRAGMENTS " + fragments.getFragments());
        } finally {
            server.stop();
        }
    }
}
