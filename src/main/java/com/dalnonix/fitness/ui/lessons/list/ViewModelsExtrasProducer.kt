/*
 * Produces creation extras: the caller's producer wins when it returns non-null extras; otherwise
 * the owner g0_2.a returns for ownerDelegate supplies its default extras, or empty extras if it
 * has no default factory.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.fragment.app.g0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelsExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    extrasProducer?.invoke()?.let {
      return it
    }
    
    val owner = g0_2.a(ownerDelegate)
    return if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
  }
}
