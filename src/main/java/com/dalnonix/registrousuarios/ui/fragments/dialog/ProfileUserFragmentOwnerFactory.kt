/*
 * Picks the factory for a view model held by a lazily resolved owner. It uses the owner's default
 * factory if the owner offers one, and otherwise the fragment's default factory. Reading the owner
 * runs its lazy producer on first use.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view model factory, falling back to the fragment's own.
 */
internal class ProfileUserFragmentOwnerFactory(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        kotlin.jvm.internal.Lambda<ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val hasDefaultViewModelProviderFactory = this.ownerLazy.value
        // The type check and the safe cast together give null for an owner that has no default
        // factory.
        val defaultViewModelProviderFactory = (if(!(hasDefaultViewModelProviderFactory is HasDefaultViewModelProviderFactory)) null else hasDefaultViewModelProviderFactory as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // The fragment's own default factory is the fallback, so a factory is always returned.
        return defaultViewModelProviderFactory ?: this.fragment.defaultViewModelProviderFactory
    }
}
