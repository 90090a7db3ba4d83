/*
 * Writes the given MetricsService straight into the receiver's metricsService field, so that field
 * must be reachable from this package.
 */
package com.dalnonix.fitness.service;

public final class SocialSharingServiceImpl_SharingChooserBroadcastReceiver_MembersInjector {
  public static void injectMetricsService(SocialSharingServiceImpl.SharingChooserBroadcastReceiver instance,
      MetricsService metricsService) {
    instance.metricsService = metricsService;
  }
}
