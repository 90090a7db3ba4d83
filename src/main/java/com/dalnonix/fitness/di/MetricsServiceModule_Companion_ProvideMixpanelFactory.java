package com.dalnonix.fitness.di;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import qe.b_2;

import ze.a_2;

public final class MetricsServiceModule_Companion_ProvideMixpanelFactory implements a_2 {
  /**
   * The Context is the only input needed to obtain the Mixpanel client.
   */
  public static MixpanelAPI provideMixpanel(Context context) {
    return b_2.c(MetricsServiceModule.Companion.provideMixpanel(context));
  }
}
