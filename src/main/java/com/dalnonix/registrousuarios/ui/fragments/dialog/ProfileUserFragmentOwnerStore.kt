package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store owner returned by the producer.
 */
internal class ProfileUserFragmentOwnerStore(private val ownerProducer: () -> ViewModelStoreOwner) :
        kotlin.jvm.internal.Lambda<ViewModelStoreOwner>(0), kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The producer runs again on every call; nothing here caches the owner.
        return this.ownerProducer.invoke()
    }
}
