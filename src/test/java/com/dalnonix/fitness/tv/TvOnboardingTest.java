package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvWellcome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "television")
public class TvOnboardingTest {

    @Test
    public void theOnboardingPagesFollowTheRemote() {
        String[] titles = ApplicationProvider.getApplicationContext().getResources().getStringArray(R.array.wellcome_title);
        Fragment onboarding = TvSupport.host(R.style.AppThemeDalnonix_Leanback_OnBoarding, FragmentTvWellcome.getInstance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View view = onboarding.getView();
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
    }
}
