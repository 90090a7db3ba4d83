/*
 * Base receiver that fills its subclass's dependencies from the component reached through the
 * incoming Context, before any broadcast handling. onReceive calls inject. inject casts the
 * component to the receiver injector interface and hands it this instance as a
 * SocialSharingServiceImpl.SharingChooserBroadcastReceiver. A subclass overriding onReceive must
 * call super first.
 */
package com.dalnonix.fitness.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SocialSharingServiceImpl_SharingChooserBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();
  private final boolean onReceiveBytecodeInjectionMarker;

  public Hilt_SocialSharingServiceImpl_SharingChooserBroadcastReceiver() {
    onReceiveBytecodeInjectionMarker = false;
  }

  protected void inject(Context context) {
    // Double-checked: the unlocked read of the volatile flag skips the lock after the first
    // injection, and the locked re-read stops a second thread from injecting again.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((SocialSharingServiceImpl_SharingChooserBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSocialSharingServiceImpl_SharingChooserBroadcastReceiver(
              (SocialSharingServiceImpl.SharingChooserBroadcastReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
