/*
 * Returns the view model store of the owner that g0_2.a returns for ownerDelegate, fetched again
 * on each invoke.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.fragment.app.g0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = g0_2.a(ownerDelegate).viewModelStore
}
