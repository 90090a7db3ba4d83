/*
 * Supplies four welcome pages, each a new FragmentWellcomePage given its title, description and
 * index.
 */
package com.dalnonix.fitness.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.fragment.wellcome.FragmentWellcomePage;

public class WellcomePagerAdapter  extends FragmentStatePagerAdapter {

    private String[] titulos;
    private String[] descripciones;

    public WellcomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        titulos = context.getResources().getStringArray(R.array.wellcome_title);
        descripciones = context.getResources().getStringArray(R.array.wellcome_description);
    }

    @Override
    public Fragment getItem(int position) {

        // The resource arrays are indexed by position, so each needs at least four entries to
        // match getCount.
        FragmentWellcomePage f = new FragmentWellcomePage();
        f.setTituloWellcome(titulos[position]);
        f.setDescripcionWellcome(descripciones[position]);
        f.setIndex(position);
        return f;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
