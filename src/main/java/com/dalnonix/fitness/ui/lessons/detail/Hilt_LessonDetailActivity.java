package com.dalnonix.fitness.ui.lessons.detail;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import contextaware.OnContextAvailableListener;

import hilt.UnsafeCasts;
import hilt.GeneratedComponentOwner;

/**
 * Base for the lesson detail activity. Members are injected once its context becomes available,
 * not in the constructor.
 */
public abstract class Hilt_LessonDetailActivity extends DalnonixAppCompatActivity {
  private boolean injected = false;

  Hilt_LessonDetailActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeated callbacks never inject twice and a failed injection is
      // not retried.
      injected = true;
      ((LessonDetailActivity_GeneratedInjector) ((GeneratedComponentOwner) UnsafeCasts.cast(this))
          .generatedComponent()).injectLessonDetailActivity(((LessonDetailActivity) UnsafeCasts.cast(this)));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
