/*
 * Base class an activity extends so Hilt fills its fields once a context is available. The
 * constructor registers a listener that calls inject, and the injected flag makes every later call
 * a no-op.
 */
package com.dalnonix.fitness.ui.ingame;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_InGameActivity extends DalnonixAppCompatActivity {
    private boolean injected = false;

    Hilt_InGameActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener exists before the activity first receives
        // its context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // A cast throws ClassCastException unless the object implements GeneratedComponentManager
        // and its component implements the InGameActivity injector.
        if (!injected) {
            injected = true;
            ((InGameActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInGameActivity((InGameActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
