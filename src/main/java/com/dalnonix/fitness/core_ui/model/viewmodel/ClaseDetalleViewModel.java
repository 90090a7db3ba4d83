package com.dalnonix.fitness.core_ui.model.viewmodel;

import androidx.lifecycle.ViewModel;

import b.a.d.o;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;

/**
 * Detail-screen state for one class and the sensor manager; both stay null until set, since
 * nothing here creates them.
 */
public class ClaseDetalleViewModel extends ViewModel {

    private DalnonixClaseFitness dalnonixClaseFitness;
    private o managerDalnonixSensors;

    public DalnonixClaseFitness getDalnonixClaseFitness() {
        return dalnonixClaseFitness;
    }

    public o getManagerDalnonixSensors() {
        return managerDalnonixSensors;
    }

    public void setDalnonixClaseFitness(DalnonixClaseFitness dalnonixClaseFitness) {
        this.dalnonixClaseFitness = dalnonixClaseFitness;
    }

    public void setManagerDalnonixSensors(o managerDalnonixSensors) {
        this.managerDalnonixSensors = managerDalnonixSensors;
    }
}
