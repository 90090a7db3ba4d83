/*
 * Holds the activity list and total count delivered to requestActivities' listener. The list stays
 * null and the total 0 until their setters are called.
 */
package com.dalnonix.apiweb.fitness.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DalnonixActivitiesFitness implements Serializable {

    private ArrayList<DalnonixActivityFitness> activities;
    private int total;

    public ArrayList<DalnonixActivityFitness> getActivities() {
        return activities;
    }
    public int getTotal() {
        return total;
    }

    public void setPage(int page) {
    }
    public void setPageSize(int pageSize) {
    }
    public void setActivities(ArrayList<DalnonixActivityFitness> activities) {
        this.activities = activities;
    }
    public void setTotal(int total) {
        this.total = total;
    }

}
