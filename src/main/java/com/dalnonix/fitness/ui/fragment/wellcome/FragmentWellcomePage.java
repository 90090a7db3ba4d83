/*
 * Shows one welcome carousel page made of a background image chosen by index, plus a title and a
 * description set through setters. resfreshView applies these values when the view is created, on
 * resume, and when the page becomes visible. Becoming visible also logs the page to analytics as
 * index + 1.
 */
package com.dalnonix.fitness.ui.fragment.wellcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.views.TextViewDalnonix;

public class FragmentWellcomePage extends Fragment {

    /**
     * Chosen by index, so valid indexes are 0 to 3.
     */
    private static final int[] backgroundsCarrousel = {
            R.drawable.background_carrusel_01,
            R.drawable.background_carrusel_02,
            R.drawable.background_carrusel_03,
            R.drawable.background_carrusel_04
    };

    /**
     * The -1 default means the image is left as the layout provides it until setIndex is called.
     */
    private int index = -1;
    private String tituloWellcome;
    private String descripcionWellcome;

    private AppCompatImageView imagenWellcome;
    private TextViewDalnonix textoTituloWellcome;
    private TextViewDalnonix textoDescripcionWellcome;

    private void resfreshView() {

        // A negative index skips the image. Text is set in every case, with no hiding when empty,
        // unlike the tour page.
        if (imagenWellcome != null && index >= 0) {
            imagenWellcome.setImageResource(backgroundsCarrousel[index]);
        }

        if (textoTituloWellcome != null) {
            textoTituloWellcome.setText(tituloWellcome);
        }

        if (textoDescripcionWellcome != null) {
            textoDescripcionWellcome.setText(descripcionWellcome);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wellcome_page, container, false);

        imagenWellcome = rootView.findViewById(R.id.imagenWellcome);
        textoTituloWellcome = rootView.findViewById(R.id.textoTituloWellcome);
        textoDescripcionWellcome = rootView.findViewById(R.id.textoDescripcionWellcome);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up setter values changed while the page was off screen.
        resfreshView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resfreshView();
    }

    public void setDescripcionWellcome(String descripcionWellcome) {
        this.descripcionWellcome = descripcionWellcome;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTituloWellcome(String tituloWellcome) {
        this.tituloWellcome = tituloWellcome;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the change to visible refreshes and logs; the number sent to analytics is
        // one-based.
        if (isVisibleToUser) {
            resfreshView();
            AnaltyticsManagerFitness.welcomeView(getActivity(), index + 1);
        }

    }

}
