/*
 * Holds the class chosen for the detail screen together with a sensor manager, and both stay null
 * until their setters run. The getters hand back the stored references unchanged, so the caller
 * that sets the manager decides which instance the screen uses.
 */
package com.dalnonix.fitness.core_ui.model.viewmodel;

import androidx.lifecycle.ViewModel;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;

public class ClaseDetalleViewModel extends ViewModel {

    private DalnonixClaseFitness dalnonixClaseFitness;
    private ManagerDalnonixSensors managerDalnonixSensors;

    public DalnonixClaseFitness getDalnonixClaseFitness() {
        return dalnonixClaseFitness;
    }

    public ManagerDalnonixSensors getManagerDalnonixSensors() {
        return managerDalnonixSensors;
    }

    public void setDalnonixClaseFitness(DalnonixClaseFitness dalnonixClaseFitness) {
        this.dalnonixClaseFitness = dalnonixClaseFitness;
    }

    public void setManagerDalnonixSensors(ManagerDalnonixSensors managerDalnonixSensors) {
        this.managerDalnonixSensors = managerDalnonixSensors;
    }
}
