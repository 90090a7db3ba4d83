/*
 * Keeps the info screen's current step, starting at 1, in a ViewModel, together with a chart point
 * list that callers fill through the returned reference, so both outlive configuration changes.
 */
package com.dalnonix.fitness.core_ui.model.viewmodel;

import android.graphics.PointF;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ClaseInfoViewModel extends ViewModel {
    private int actualStep;
    private ArrayList<PointF> puntosGrafica;

    public ClaseInfoViewModel() {
        actualStep = 1;
        puntosGrafica = new ArrayList<>();
    }

    /**
     * True for positions 0, 50, 100 and so on, so the first point is always shown; a negative
     * multiple such as -50 also passes.
     */
    public boolean showPoints(int positionPoint) {
        // Solo uno de cada 50 puntos
        return positionPoint % 50 == 0;
    }

    public int getActualStep() {
        return actualStep;
    }

    public ArrayList<PointF> getPuntosGrafica() {
        return puntosGrafica;
    }

    public void setActualStep(int actualStep) {
        this.actualStep = actualStep;
    }
}
