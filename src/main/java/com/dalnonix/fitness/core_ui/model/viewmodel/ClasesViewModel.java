/*
 * Keeps the state of a class-list screen: the classes loaded so far, the options of the search
 * that fetched them, a sensor manager, the user, and a total class count kept apart from the list.
 * The fields do not depend on one another. Each setter swaps one reference and each getter returns
 * it unchanged, so a caller that edits a returned list edits the stored one too.
 */
package com.dalnonix.fitness.core_ui.model.viewmodel;

import androidx.lifecycle.ViewModel;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.user.bean.DalnonixUser;

import java.util.ArrayList;

public class ClasesViewModel extends ViewModel {

    /**
     * Lista de clases
     */
    private ArrayList<DalnonixClaseFitness> dalnonixClasesFitness;
    /**
     * Objeto con las opciones de la búsqueda de clases
     */
    private DalnonixClaseFitnessOptions claseFitnessOptions;
    /**
     * Abstracción de los distintos tipos de sensores.
     */
    private ManagerDalnonixSensors managerDalnonixSensors;
    /**
     * Total de clases (no de la lista).
     */
    private int totalClases = -1;
    /**
     * Objeto que contiene el usuario de dalnonix.
     */
    private DalnonixUser dalnonixUser;

    public ArrayList<DalnonixClaseFitness> getDalnonixClasesFitness() {
        return dalnonixClasesFitness;
    }

    public DalnonixClaseFitnessOptions getClaseFitnessOptions() {
        return claseFitnessOptions;
    }

    public ManagerDalnonixSensors getManagerDalnonixSensors() {
        return managerDalnonixSensors;
    }

    /**
     * Starts at -1 and stays there until setTotalClases runs. It is held separately from
     * dalnonixClasesFitness, so nothing in this class keeps it equal to the list's size.
     */
    public int getTotalClases() {
        return totalClases;
    }

    public DalnonixUser getDalnonixUser() {
        return dalnonixUser;
    }

    public void setDalnonixClasesFitness(ArrayList<DalnonixClaseFitness> dalnonixClasesFitness) {
        this.dalnonixClasesFitness = dalnonixClasesFitness;
    }

    public void setClaseFitnessOptions(DalnonixClaseFitnessOptions claseFitnessOptions) {
        this.claseFitnessOptions = claseFitnessOptions;
    }

    /**
     * Stores whatever instance the caller passes, and getManagerDalnonixSensors returns that same
     * reference.
     */
    public void setManagerDalnonixSensors(ManagerDalnonixSensors managerDalnonixSensors) {
        this.managerDalnonixSensors = managerDalnonixSensors;
    }

    public void setTotalClases(int totalClases) {
        this.totalClases = totalClases;
    }

    public void setDalnonixUser(DalnonixUser dalnonixUser) {
        this.dalnonixUser = dalnonixUser;
    }
}
