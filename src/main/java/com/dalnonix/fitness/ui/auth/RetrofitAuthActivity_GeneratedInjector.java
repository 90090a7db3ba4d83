/*
 * Declares the component entry that fills a RetrofitAuthActivity's injected fields for
 * Hilt_RetrofitAuthActivity.inject.
 */
package com.dalnonix.fitness.ui.auth;

public interface RetrofitAuthActivity_GeneratedInjector {
  void injectRetrofitAuthActivity(RetrofitAuthActivity retrofitAuthActivity);
}
