/*
 * Declares the single call that fills a TestDetalleActivity's injected members.
 */
package com.dalnonix.fitness.ui.activity.test;

public interface TestDetalleActivity_GeneratedInjector {
  void injectTestDetalleActivity(TestDetalleActivity testDetalleActivity);
}
