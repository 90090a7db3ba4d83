/*
 * Holds a DalnonixUser and an int mode so both outlive configuration changes as an AndroidX
 * ViewModel; mode starts at 0, and the setters store values without checks.
 */
package com.dalnonix.fitness.model.viewmodel;

import androidx.lifecycle.ViewModel;

import com.dalnonix.apiweb.user.bean.DalnonixUser;

public class GoPremiumWebViewModel extends ViewModel {
    private DalnonixUser dalnonixUser;
    private int mode = 0;


    public DalnonixUser getDalnonixUser() {
        return dalnonixUser;
    }

    public int getMode() {
        return mode;
    }

    public void setDalnonixUser(DalnonixUser dalnonixUser) {
        this.dalnonixUser = dalnonixUser;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
