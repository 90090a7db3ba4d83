/*
 * Shows a welcome onboarding on TV whose pages come from two string-array resources, with a
 * background image that cross-fades to match each page. onCreateView loads the titles and
 * descriptions that the page getters read, onCreateBackgroundView keeps two stacked image views,
 * and onPageChanged animates between them. When the user finishes, the welcome is marked as seen
 * and the host activity is switched to mode 1.
 */
package com.dalnonix.fitness.tv.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.OnboardingSupportFragment;

import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity;

public class FragmentTvWellcome extends OnboardingSupportFragment {

    /**
     * One background per page, indexed by the same position as titulos and descripciones, so page
     * 2 shows background_carrusel_03.
     */
    private final int[] pageImages = {
            R.drawable.background_carrusel_01,
            R.drawable.background_carrusel_02,
            R.drawable.background_carrusel_03,
            R.drawable.background_carrusel_04,
    };

    /**
     * Base image that stays visible between animations; the temporal view below is faded in on top
     * of it.
     */
    private AppCompatImageView imagenPageOnboarding;
    private AppCompatImageView imagenPageOnboardingTemporal;
    private String[] titulos;
    private String[] descripciones;

    public static Fragment getInstance() {
        return new FragmentTvWellcome();
    }

    @Override
    protected int getPageCount() {
        // The page count follows the title array, so that array must be loaded before the base
        // class asks for it.
        return titulos.length;
    }

    @Override
    protected CharSequence getPageTitle(int position) {
        return titulos[position];
    }

    @Override
    protected CharSequence getPageDescription(int position) {
        return descripciones[position];
    }

    @Nullable
    @Override
    protected View onCreateForegroundView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // No foreground or content view is added; the page text and the background are the only
        // visuals.
        return null;
    }

    @Nullable
    @Override
    protected View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    @Nullable
    @Override
    protected View onCreateBackgroundView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_onboarding_background, viewGroup, false);

        imagenPageOnboarding = view.findViewById(R.id.imagenPageOnboarding);
        imagenPageOnboardingTemporal = view.findViewById(R.id.imagenPageOnboardingTemporal);

        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Loaded before super.onCreateView so the arrays read by getPageCount and the text getters
        // are set by the time the base class builds its pages.
        titulos = getResources().getStringArray(R.array.wellcome_title);
        descripciones = getResources().getStringArray(R.array.wellcome_description);


        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    protected void onFinishFragment() {
        super.onFinishFragment();

        if (getActivity() != null) {
            AnaltyticsManagerFitness.welcomeFinishButton(getContext());

            // Cleared so the welcome is not shown again; the cast requires the host to be
            // MainTvActivity.
            DalnonixUtilFitness.setShouldShowWellcome(getActivity(), false);
            ((MainTvActivity) getActivity()).setMode(1);
        }
    }


    @Override
    protected void onPageChanged(int newPage, int previousPage) {

        // Fade the new page image in over the current one, then swap it into the base view
        imagenPageOnboardingTemporal.setAlpha(0f);
        imagenPageOnboardingTemporal.setImageResource(pageImages[newPage]);

        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0f, 1f);
        // Linear over 300 ms, so the overlay alpha at 150 ms is 0.5.
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.addUpdateListener(valueAnimator -> {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            imagenPageOnboardingTemporal.setAlpha(animatedValue);
        });
        alphaAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Copying the new image to the base view and hiding the overlay leaves the same
                // picture on screen, with the overlay ready for the next page change.
                imagenPageOnboarding.setImageResource(pageImages[newPage]);
                imagenPageOnboardingTemporal.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimation.start();
    }
}
