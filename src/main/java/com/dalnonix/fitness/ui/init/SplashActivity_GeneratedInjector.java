/*
 * Declares the component method that injects members into a SplashActivity.
 */
package com.dalnonix.fitness.ui.init;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
