/*
 * Supplies four tour pages to a pager, each a FragmentTourPage given the title, description, icon,
 * button text and button listener at its index. Titles, descriptions and button texts come from
 * resource arrays, which must hold at least four entries. Only the last page has a listener, and
 * it forwards to onActionLastPage. The same values are applied in getItem and again in
 * instantiateItem.
 */
package com.dalnonix.fitness.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.fragment.dialog.tour.FragmentTourPage;

public class TourHomePagerAdapter extends FragmentStatePagerAdapter {

    private String[] titulos;
    private String[] descripciones;
    /**
     * One icon per page, four entries to match getCount.
     */
    private int[] idIconos = {R.drawable.ic_big_connections, R.drawable.ic_big_clases, R.drawable.ic_big_my_activy, R.drawable.ic_big_tutorial};

    //Agragamos botones a los ultimos
    private View.OnClickListener[] listenerBotones = {null, null, null, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The field is read at click time, so a listener set after construction still receives
            // the call.
            if(onTourHomePagerAdapterListener != null){
                onTourHomePagerAdapterListener.onActionLastPage();
            }
        }
    }};
    private String[] textoBotones;

    private OnTourHomePagerAdapterListener onTourHomePagerAdapterListener;

    public TourHomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        titulos = context.getResources().getStringArray(R.array.tour_home_title);
        descripciones = context.getResources().getStringArray(R.array.tour_home_descripcion);
        textoBotones = context.getResources().getStringArray(R.array.tour_home_boton);

    }

    @Override
    public Fragment getItem(int position) {
        FragmentTourPage fragmentTourPage = new FragmentTourPage();

        fragmentTourPage.setTituloTour(titulos[position]);
        fragmentTourPage.setDescripcionTour(descripciones[position]);
        fragmentTourPage.setIdIconoPageTour(idIconos[position]);

        fragmentTourPage.setTextButtonTour(textoBotones[position]);
        fragmentTourPage.setListenerButtonTour(listenerBotones[position]);

        return fragmentTourPage;

    }

    @Override
    public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The superclass may return a fragment restored from saved state instead of one from
        // getItem, so every value is set again here; the index is only set here.
        FragmentTourPage fragmentTourPage = (FragmentTourPage) super.instantiateItem(container, position);

        fragmentTourPage.setTituloTour(titulos[position]);
        fragmentTourPage.setDescripcionTour(descripciones[position]);
        fragmentTourPage.setIdIconoPageTour(idIconos[position]);

        fragmentTourPage.setTextButtonTour(textoBotones[position]);
        fragmentTourPage.setListenerButtonTour(listenerBotones[position]);

        fragmentTourPage.setIndex(position);

        return fragmentTourPage;
    }

    public void setOnTourHomePagerAdapterListener(OnTourHomePagerAdapterListener onTourHomePagerAdapterListener) {
        this.onTourHomePagerAdapterListener = onTourHomePagerAdapterListener;
    }

    @Override
    public int getCount() {
        // Fixed at four; each per-page array is indexed up to position 3.
        return 4;
    }

    public interface OnTourHomePagerAdapterListener {
        void onActionLastPage();
    }
}
