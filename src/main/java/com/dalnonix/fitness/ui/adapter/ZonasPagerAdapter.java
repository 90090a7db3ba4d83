/*
 * Feeds a pager with exactly two pages: position 0 builds a FragmentZonasPotenciaPage, position 1
 * a FragmentZonasPulsoPage, and each page takes its tab title from the caller's list at the same
 * index.
 */
package com.dalnonix.fitness.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnonix.fitness.ui.fragment.zonas.FragmentZonasPotenciaPage;
import com.dalnonix.fitness.ui.fragment.zonas.FragmentZonasPulsoPage;

import java.util.ArrayList;

public class ZonasPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference and read only at indexes 0 and 1, so it must hold at least two entries.
     */
    private ArrayList<String> titulos;

    public ZonasPagerAdapter(FragmentManager fm, ArrayList<String> titulos) {
        super(fm);
        this.titulos = titulos;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentZonasPotenciaPage();
            case 1:
                return new FragmentZonasPulsoPage();
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
            case 1:
                return titulos.get(position);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the two cases handled in getItem and getPageTitle.
        return 2;
    }
}
