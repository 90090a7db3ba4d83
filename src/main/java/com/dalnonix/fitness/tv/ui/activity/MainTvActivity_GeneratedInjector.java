/*
 * Declares the single call that injects a MainTvActivity's members.
 */
package com.dalnonix.fitness.tv.ui.activity;

public interface MainTvActivity_GeneratedInjector {
  void injectMainTvActivity(MainTvActivity mainTvActivity);
}
