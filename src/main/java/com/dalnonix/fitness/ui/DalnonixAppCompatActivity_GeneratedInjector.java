/*
 * Declares the single call that writes a DalnonixAppCompatActivity's dependencies into it.
 */
package com.dalnonix.fitness.ui;

public interface DalnonixAppCompatActivity_GeneratedInjector {
  void injectDalnonixAppCompatActivity(DalnonixAppCompatActivity dalnonixAppCompatActivity);
}
