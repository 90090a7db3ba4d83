/*
 * Produces CreationExtras for ViewModel creation in priority order: a non-null result from the
 * optional producer, then the owner's default extras, then CreationExtras.Empty.
 */
package com.dalnonix.fitness.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        fun extrasValue(): CreationExtras {
            var extras: CreationExtras? = this.extrasProducer?.invoke()
            if (extras == null) {
                // The Lazy owner is read only on this path, so a producer that returns non-null
                // extras never needs the owner resolved.
                val owner = this.ownerDelegate.value
                extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
            return extras
        }
        return extrasValue()
    }
}
