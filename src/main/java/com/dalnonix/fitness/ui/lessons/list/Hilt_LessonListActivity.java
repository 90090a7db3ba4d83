/*
 * Base class for LessonListActivity that runs field injection as soon as the activity's context
 * becomes available. The constructor registers a context-available listener, which calls inject.
 * inject then fetches the activity component and casts it to LessonListActivity_GeneratedInjector.
 * This class does not declare GeneratedComponentManager, so that cast relies on the runtime
 * instance implementing it.
 */
package com.dalnonix.fitness.ui.lessons.list;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LessonListActivity extends DalnonixAppCompatActivity {
  /**
   * Ensures inject fills fields at most once, even if the listener fires again or a subclass calls
   * inject directly.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it; registration happens here so
   * it precedes any context callbacks.
   */
  Hilt_LessonListActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the component call, so re-entry does nothing.
    if (!injected) {
      injected = true;
      ((LessonListActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLessonListActivity(UnsafeCasts.<LessonListActivity>unsafeCast(this));
    }
  }
}
