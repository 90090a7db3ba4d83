/*
 * Shows the welcome carousel in a ViewPager with indicator dots and one button. The button reads
 * skip on every page except the last and get started on the last. Tapping it at any point records
 * analytics, turns off the flag that shows the welcome, and calls MainActivity.setMode. The
 * selected page is kept in a static field, so a view built again opens on the same page.
 */
package com.dalnonix.fitness.ui.fragment.wellcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.ui.activity.MainActivity;
import com.dalnonix.fitness.ui.adapter.WellcomePagerAdapter;
import com.dalnonix.views.ButtonDalnonix;
import com.google.android.material.tabs.TabLayout;

public class FragmentWellcome extends Fragment {

    public static FragmentWellcome getInstance() {
        return new FragmentWellcome();
    }

    private ButtonDalnonix botonGetStarted;
    private ViewPager paginasWellcome;

    /**
     * Static, so the value is shared by every instance and outlives the fragment's view within the
     * same process.
     */
    private static int positionPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wellcome, container, false);

        botonGetStarted = rootView.findViewById(R.id.botonGetStarted);
        paginasWellcome = rootView.findViewById(R.id.paginasWellcome);
        paginasWellcome.setAdapter(new WellcomePagerAdapter(paginasWellcome.getContext(), getChildFragmentManager()));
        paginasWellcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved before any styling so the position is kept even if restyling throws.
                positionPage = position;
                // Any exception while restyling is printed and ignored, and the page change goes
                // ahead.
                try {

                    if (getContext() != null) {

                        // With 4 pages, positions 0 to 2 get the skip style (black text, plain
                        // background) and position 3 gets get started (white text, solid black
                        // background).
                        if (paginasWellcome.getAdapter() != null && position < paginasWellcome.getAdapter().getCount() - 1) {
                            botonGetStarted.setText(R.string.wellcome_get_skip);
                            botonGetStarted.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.black));
                            botonGetStarted.setBackgroundResource(R.drawable.selector_bg_text);
                        } else {
                            botonGetStarted.setText(R.string.wellcome_get_started);
                            botonGetStarted.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
                            botonGetStarted.setBackgroundResource(R.drawable.selector_bg_solid_black);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TabLayout indicadoresPagina = rootView.findViewById(R.id.indicadoresPagina);
        indicadoresPagina.setupWithViewPager(paginasWellcome, true);

        botonGetStarted.setOnClickListener(v -> {

            if (getActivity() != null) {
                AnaltyticsManagerFitness.welcomeFinishButton(getContext());
                DalnonixUtilFitness.setShouldShowWellcome(getActivity(), false);
                ((MainActivity) getActivity()).setMode(1);
            }

        });

        // Runs after the page listener is added, so a jump back to a saved page also passes
        // through onPageSelected. Page 0 is skipped because it is already the default.
        if (positionPage != 0) {
            paginasWellcome.setCurrentItem(positionPage);
        }

        return rootView;
    }

}
