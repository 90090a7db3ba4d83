/*
 * Keeps the state of an activity-list screen: the user's activities, the user, and a total
 * activity count that is stored apart from the list. ViewModel instances are kept by the androidx
 * lifecycle across configuration changes, so these values survive a screen rebuild. The three
 * fields are independent of one another, and the list stays null until setActivitiesFitness runs.
 */
package com.dalnonix.fitness.core_ui.model.viewmodel;

import androidx.lifecycle.ViewModel;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;

import java.util.ArrayList;

public class ActividadesViewModel extends ViewModel {

    /**
     * Lista de actividades del usuario.
     */
    private ArrayList<DalnonixActivityFitness> activitiesFitness;
    /**
     * Objeto que contiene el usuario de dalnonix.
     */
    private DalnonixUser dalnonixUser;
    /**
     * Total de actividades (no de la lista).
     */
    private int totalActivities = -1;

    public ArrayList<DalnonixActivityFitness> getActivitiesFitness() {
        return activitiesFitness;
    }

    public DalnonixUser getDalnonixUser() {
        return dalnonixUser;
    }

    /**
     * Returns -1 until setTotalActivities is called, so a caller can tell a total not yet received
     * from a real count of zero.
     */
    public int getTotalActivities() {
        return totalActivities;
    }

    public void setActivitiesFitness(ArrayList<DalnonixActivityFitness> activitiesFitness) {
        this.activitiesFitness = activitiesFitness;
    }

    public void setDalnonixUser(DalnonixUser dalnonixUser) {
        this.dalnonixUser = dalnonixUser;
    }

    public void setTotalActivities(int totalActivities) {
        this.totalActivities = totalActivities;
    }
}
