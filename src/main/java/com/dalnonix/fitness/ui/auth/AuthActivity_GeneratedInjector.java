/*
 * Declares the component entry that fills an AuthActivity's injected fields;
 * Hilt_AuthActivity.inject calls it.
 */
package com.dalnonix.fitness.ui.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
