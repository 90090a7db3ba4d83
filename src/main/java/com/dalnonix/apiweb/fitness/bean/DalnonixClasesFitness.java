package com.dalnonix.apiweb.fitness.bean;

import java.util.ArrayList;

/**
 * Holds a list of fitness classes and a total count through plain accessors; total is stored as
 * given, not computed from the list size.
 */
public class DalnonixClasesFitness {

    private int total;
    private ArrayList<DalnonixClaseFitness> clases;

    public ArrayList<DalnonixClaseFitness> getClases() {
        return clases;
    }

    public int getTotal() {
        return total;
    }

    public void setClases(ArrayList<DalnonixClaseFitness> clases) {
        this.clases = clases;
    }

    public void setPage(int pPage) {
    }

    public void setPageSize(int pPageSize) {
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
