/*
 * Declares the single call that fills a ClaseDetalleActivity's injected members.
 */
package com.dalnonix.fitness.ui.activity.clases;

public interface ClaseDetalleActivity_GeneratedInjector {
  void injectClaseDetalleActivity(ClaseDetalleActivity claseDetalleActivity);
}
