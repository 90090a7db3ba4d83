/*
 * Base class an activity extends so Hilt fills its fields once a context is available. The
 * constructor registers a listener that calls inject, and the injected flag turns every later call
 * into a no-op.
 */
package com.dalnonix.fitness.ui.history.summary;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_FitnessActionSummaryActivity extends DalnonixAppCompatActivity {
    private boolean injected = false;

    Hilt_FitnessActionSummaryActivity() {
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
        // The object must implement GeneratedComponentManager, and its component must implement
        // this activity's injector interface, or a cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((FitnessActionSummaryActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFitnessActionSummaryActivity((FitnessActionSummaryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
