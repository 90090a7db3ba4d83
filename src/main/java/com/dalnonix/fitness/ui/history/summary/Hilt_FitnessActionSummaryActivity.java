package com.dalnonix.fitness.ui.history.summary;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import d.b_2;

import pe.c_2;
import pe.e_2;

abstract public class Hilt_FitnessActionSummaryActivity extends DalnonixAppCompatActivity {
    private boolean injected = false;

    Hilt_FitnessActionSummaryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection runs as soon as a context is available and
        // before subclass code reads the injected fields.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes repeated calls do nothing, so injection happens once per instance.
        if (!injected) {
            injected = true;
            ((FitnessActionSummaryActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectFitnessActionSummaryActivity((FitnessActionSummaryActivity) e_2.a(this));
        }
    }
}
