package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved owner.
 */
internal class ProfileUserFragmentOwnerViewModelStore(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
        kotlin.jvm.internal.Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading the lazy value resolves the owner on first use and reuses it afterwards.
        return this.ownerLazy.value.viewModelStore
    }
}
