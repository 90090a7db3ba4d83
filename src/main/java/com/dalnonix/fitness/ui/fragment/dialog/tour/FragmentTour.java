/*
 * Shows the tour as a full-screen dialog with a transparent background. Its pages sit in a
 * ViewPager with tab indicators and a close button. Each page that becomes selected, and the first
 * page once the view exists, is reported through onStep, so the host can respond by calling
 * highlightView to mark a point on the overlay. The adapter's last-step action calls
 * onActionLastStep and then dismisses the dialog. Any dismissal, whether by the close button, that
 * action or cancelling, ends in onClose. The listener must be set before the view is created, or
 * the initial onStep is missed.
 */
package com.dalnonix.fitness.ui.fragment.dialog.tour;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.ui.adapter.TourHomePagerAdapter;
import com.dalnonix.views.DalnonixHighlightView;
import com.dalnonix.views.ButtonDalnonix;
import com.google.android.material.tabs.TabLayout;

public class FragmentTour extends DialogFragment {

    /**
     * Takes no arguments, so the listener must be set separately with setOnTourListener.
     */
    public static FragmentTour getInstance() {
        return new FragmentTour();
    }

    public interface OnTourListener {

        void onActionLastStep();

        void onClose();

        void onStep(FragmentTour tour, int step);
    }

    /**
     * Stays null until onCreateView runs, so highlightView does nothing before that point.
     */
    private DalnonixHighlightView dalnonixHighlight;
    private OnTourListener onTourListener;

    private ViewPager paginasTour;
    private ButtonDalnonix bottonCloseTour;

    /**
     * Clears the current highlight before drawing the new one at (x, y) with the given margin.
     */
    public void highlightView(float x, float y, float margin) {
        if (dalnonixHighlight != null) {
            dalnonixHighlight.removeHighlight();//No puede haber dos a la vez!
            dalnonixHighlight.setCoordenatesToHighlight(x, y, margin);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_TITLE removes the dialog title bar, and setCancelable(true) lets back or an
        // outside tap dismiss it, which still reaches onDismiss.
        int theme = R.style.AppTheme_Dialog;
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tour, container, false);

        dalnonixHighlight = rootView.findViewById(R.id.dalnonixHighlight);
        paginasTour = rootView.findViewById(R.id.paginasTour);
        TabLayout indicadoresPagina = rootView.findViewById(R.id.indicadoresPaginaTour);
        bottonCloseTour = rootView.findViewById(R.id.bottonCloseTour);

        // Without an activity no adapter or page listener is set, but the close button below is
        // still wired.
        if (getActivity() != null) {
            TourHomePagerAdapter adapter = new TourHomePagerAdapter(getActivity(), getChildFragmentManager());
            // Runs only when a listener is present; with none, the last-step action neither
            // notifies nor dismisses. When it does dismiss, onDismiss then also calls onClose, so
            // the host receives both callbacks.
            adapter.setOnTourHomePagerAdapterListener(() -> {
                if (onTourListener != null) {
                    onTourListener.onActionLastStep();
                    dismiss();
                }
            });
            paginasTour.setAdapter(adapter);
            paginasTour.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int selectedPosition) {

                    if (onTourListener != null) {
                        onTourListener.onStep(FragmentTour.this, selectedPosition);
                    }

                    // The last page turns the button into a finish button with a black background
                    // and white text; every other page gets the plain close style. With 4 pages,
                    // only position 3 takes the finish branch.
                    if (paginasTour.getAdapter() != null && selectedPosition == paginasTour.getAdapter().getCount() - 1) {
                        bottonCloseTour.setText(R.string.tour_boton_terminar);
                        bottonCloseTour.setBackgroundResource(R.drawable.selector_bg_solid_black);
                        bottonCloseTour.setTextColor(ColorStateList.valueOf(Color.WHITE));
                    } else {
                        bottonCloseTour.setText(R.string.tour_boton_cerrar);
                        bottonCloseTour.setBackgroundResource(R.drawable.selector_bg_text);
                        bottonCloseTour.setTextColor(ColorStateList.valueOf(Color.BLACK));
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // The true argument makes the indicators rebuild when the adapter's data changes.
            indicadoresPagina.setupWithViewPager(paginasTour, true);

        }

        bottonCloseTour.setOnClickListener(v -> {
            // The step is sent one-based: closing on the first page reports 1.
            AnaltyticsManagerFitness.onTourCloseButton(v.getContext(), paginasTour.getCurrentItem() + 1);
            dismiss();
        });

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (onTourListener != null) {
            onTourListener.onClose();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window exists by then. MATCH_PARENT on both axes lets
        // the highlight overlay cover the whole screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onPageSelected does not fire for the page shown first, so that step is reported here.
        if (onTourListener != null) {
            onTourListener.onStep(FragmentTour.this, paginasTour.getCurrentItem());
        }

    }

    public void setOnTourListener(OnTourListener onTourListener) {
        this.onTourListener = onTourListener;
    }
}
