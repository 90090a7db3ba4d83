package com.dalnonix.fitness.ui.ingame;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import d.b_2;

import pe.c_2;
import pe.e_2;

abstract public class Hilt_InGameActivity extends DalnonixAppCompatActivity {
    private boolean injected = false;

    Hilt_InGameActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection runs once a context is available, before
        // subclass code uses the fields.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes repeated calls do nothing, so injection happens at most once per
        // instance.
        if (!injected) {
            injected = true;
            ((InGameActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectInGameActivity((InGameActivity) e_2.a(this));
        }
    }
}
