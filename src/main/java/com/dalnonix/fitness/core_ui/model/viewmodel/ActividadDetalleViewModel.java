package com.dalnonix.fitness.core_ui.model.viewmodel;

import androidx.lifecycle.ViewModel;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;

/**
 * Holds the one activity shown on the detail screen; it stays null until setDalnonixActivityFitness
 * is called.
 */
public class ActividadDetalleViewModel extends ViewModel {

    private DalnonixActivityFitness dalnonixActivityFitness;

    public DalnonixActivityFitness getDalnonixActivityFitness() {
        return dalnonixActivityFitness;
    }

    public void setDalnonixActivityFitness(DalnonixActivityFitness dalnonixActivityFitness) {
        this.dalnonixActivityFitness = dalnonixActivityFitness;
    }
}
