/*
 * Resolves creation extras for a view model whose store owner comes from a lazy, so the owner is
 * only read when the producer is absent or returns null. Because of the three-step fallback, the
 * result is never null.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from the producer, else from the owner's defaults, else empty extras.
 */
internal class ProfileUserFragmentOwnerExtras(private val extrasProducer: (() -> CreationExtras)?, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        kotlin.jvm.internal.Lambda<CreationExtras>(0), kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producedExtras = extrasProducer?.invoke()
        if(producedExtras != null) {
            return producedExtras
        } else {
            // Reading the lazy value runs the owner producer on first access, and later calls
            // reuse that owner.
            val hasDefaultViewModelProviderFactory = this.ownerLazy.value
            // An owner that is not a HasDefaultViewModelProviderFactory, such as a bare
            // ViewModelStoreOwner, gives null here and falls through to CreationExtras.Empty.
            val extras = (if(!(hasDefaultViewModelProviderFactory is HasDefaultViewModelProviderFactory)) null else hasDefaultViewModelProviderFactory as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            return extras ?: CreationExtras.Empty
        }
    }
}
