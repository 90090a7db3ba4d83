/*
 * Holds the actions screen's mode and pause flag in a ViewModel so they survive configuration
 * changes. The mode starts at 0 and the pause flag at false, and the accessors read and write them
 * with no checks.
 */
package com.dalnonix.fitness.core_ui.model.viewmodel;

import android.graphics.PointF;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ClaseAccionesViewModel extends ViewModel {
    private int modeAccion;
    private boolean isPause;
    private final ArrayList<PointF> puntosGrafica = new ArrayList<>();

    public ClaseAccionesViewModel() {
        modeAccion = 0;
        isPause = false;
    }

    public int getModeAccion() {
        return modeAccion;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setModeAccion(int modeAccion) {
        this.modeAccion = modeAccion;
    }

    public void setPause(boolean pause) {
        this.isPause = pause;
    }
}
