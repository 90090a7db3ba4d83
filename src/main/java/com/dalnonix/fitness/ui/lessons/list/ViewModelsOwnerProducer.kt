/*
 * Calls the wrapped owner producer on each invoke and returns its owner unchanged.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
