/*
 * Obtains a MixpanelAPI object for the given context from the MetricsServiceModule companion
 * object, and throws NullPointerException if that result is null.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Preconditions;

public final class MetricsServiceModule_Companion_ProvideMixpanelFactory {
  public static MixpanelAPI provideMixpanel(Context context) {
    return Preconditions.checkNotNullFromProvides(MetricsServiceModule.Companion.provideMixpanel(context));
  }
}
