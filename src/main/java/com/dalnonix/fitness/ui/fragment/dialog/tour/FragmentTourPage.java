/*
 * Displays one tour page with an optional icon, title, description and action button, filled from
 * values given through setters. Calls to the setters are not shown on screen by themselves.
 * refreshView copies the values into the views when the view is created and again each time the
 * pager marks the page as visible to the user. Each part whose value is missing is made INVISIBLE,
 * so it keeps its space in the layout. A page that becomes visible is also logged to analytics
 * with its one-based position.
 */
package com.dalnonix.fitness.ui.fragment.dialog.tour;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

public class FragmentTourPage extends Fragment {

    /**
     * Drawable resource id; any value of 0 or more shows the icon, and a negative value hides it.
     */
    private int idIconoPageTour;
    /**
     * Used only for the analytics call, where it is sent as index + 1.
     */
    private int index;
    private String tituloTour;
    private String descripcionTour;
    private String textButtonTour;
    private View.OnClickListener listenerButtonTour;

    private AppCompatImageView iconoPageTour;
    private TextViewDalnonix textoTituloPageTour;
    private TextViewDalnonix textoDescripcionPageTour;
    private ButtonDalnonix buttonAccionPageTour;

    /**
     * Each view is null-checked because this runs from setUserVisibleHint, which can be called
     * before onCreateView.
     */
    private void refreshView() {

        if (iconoPageTour != null) {

            if (idIconoPageTour > -1) {
                iconoPageTour.setVisibility(View.VISIBLE);
                iconoPageTour.setImageResource(idIconoPageTour);
            } else {
                iconoPageTour.setVisibility(View.INVISIBLE);
            }

        }

        if (textoTituloPageTour != null) {

            // TextUtils.isEmpty treats null and "" the same, so either one hides the title.
            if (!TextUtils.isEmpty(tituloTour)) {
                textoTituloPageTour.setVisibility(View.VISIBLE);
                textoTituloPageTour.setText(tituloTour);
            } else {
                textoTituloPageTour.setVisibility(View.INVISIBLE);
            }

        }

        if (textoDescripcionPageTour != null) {

            if (!TextUtils.isEmpty(descripcionTour)) {
                textoDescripcionPageTour.setVisibility(View.VISIBLE);
                textoDescripcionPageTour.setText(descripcionTour);
            } else {
                textoDescripcionPageTour.setVisibility(View.INVISIBLE);
            }

        }

        if (buttonAccionPageTour != null) {

            // The button appears only when it has text. The click listener is set again on every
            // refresh, so a listener changed later takes effect on the next refresh.
            if (!TextUtils.isEmpty(textButtonTour)) {
                buttonAccionPageTour.setVisibility(View.VISIBLE);
                buttonAccionPageTour.setText(textButtonTour);
                buttonAccionPageTour.setOnClickListener(listenerButtonTour);
            } else {
                buttonAccionPageTour.setVisibility(View.INVISIBLE);
                // Removes the handler so a hidden button keeps no listener from an earlier
                // refresh.
                buttonAccionPageTour.setOnClickListener(null);
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tour_page, container, false);

        iconoPageTour = rootView.findViewById(R.id.iconoPageTour);
        textoTituloPageTour = rootView.findViewById(R.id.textoTituloPageTour);
        textoDescripcionPageTour = rootView.findViewById(R.id.textoDescripcionPageTour);
        buttonAccionPageTour = rootView.findViewById(R.id.buttonAccionPageTour);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView();
    }

    public void setDescripcionTour(String descripcionTour) {
        this.descripcionTour = descripcionTour;
    }

    public void setIdIconoPageTour(int idIconoPageTour) {
        this.idIconoPageTour = idIconoPageTour;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListenerButtonTour(View.OnClickListener listenerButtonTour) {
        this.listenerButtonTour = listenerButtonTour;
    }

    public void setTextButtonTour(String textButtonTour) {
        this.textButtonTour = textButtonTour;
    }

    public void setTituloTour(String tituloTour) {
        this.tituloTour = tituloTour;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the change to visible refreshes and logs; becoming hidden does neither.
        if (isVisibleToUser) {
            refreshView();
            AnaltyticsManagerFitness.onTourView(getActivity(), index + 1);
        }

    }

}
