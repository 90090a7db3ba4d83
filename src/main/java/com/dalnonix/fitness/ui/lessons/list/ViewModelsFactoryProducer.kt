/*
 * Chooses the view model factory: the default factory of the owner g0_2.a returns for
 * ownerDelegate when that owner has one, otherwise the given fragment's default factory. g0_2.a is
 * called again on each invoke.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.g0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsFactoryProducer(
  private val thisViewModels: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = g0_2.a(ownerDelegate)
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelProviderFactory
    } else {
        thisViewModels.defaultViewModelProviderFactory
    }
  }
}
