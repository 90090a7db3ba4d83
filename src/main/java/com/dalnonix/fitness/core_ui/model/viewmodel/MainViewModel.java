package com.dalnonix.fitness.core_ui.model.viewmodel;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {

    /**
     * Indica el modo seleccionado por el usuario.
     * -1: No hay modo seleccionado.
     */
    private int mode = -1;

    /**
     * Returns -1 while no mode has been chosen; any other value comes from setMode.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
