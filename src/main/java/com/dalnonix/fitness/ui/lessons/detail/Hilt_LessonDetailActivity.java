/*
 * Injects the lesson detail activity's members once, through the Hilt component obtained by
 * casting this activity to GeneratedComponentManager, when the activity's context becomes
 * available.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LessonDetailActivity extends DalnonixAppCompatActivity {
  /**
   * Keeps member injection to a single run per instance, so repeated inject calls do nothing.
   */
  private boolean injected = false;

  Hilt_LessonDetailActivity() {
    super();
    // The listener added here triggers injection as soon as the context is available, without the
    // subclass calling inject itself.
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LessonDetailActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectLessonDetailActivity(((LessonDetailActivity) UnsafeCasts.unsafeCast(this)));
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
