/*
 * Declares the single call that fills a SharingChooserBroadcastReceiver's dependencies; inject
 * casts the context's component to this type.
 */
package com.dalnonix.fitness.service;

public interface SocialSharingServiceImpl_SharingChooserBroadcastReceiver_GeneratedInjector {
  void injectSocialSharingServiceImpl_SharingChooserBroadcastReceiver(SocialSharingServiceImpl.SharingChooserBroadcastReceiver sharingChooserBroadcastReceiver);
}
