package com.dalnonix.fitness.ui.history.list;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import d.b_2;

import pe.c_2;
import pe.e_2;

abstract public class Hilt_FitnessActionListActivity extends DalnonixAppCompatActivity {
    private boolean injected = false;

    Hilt_FitnessActionListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection runs once a context is available, before
        // subclass code can read the fields.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes later calls do nothing, so each instance is injected only once.
        if (!injected) {
            injected = true;
            ((FitnessActionListActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectFitnessActionListActivity((FitnessActionListActivity) e_2.a(this));
        }
    }
}
