/*
 * Forwards each call to the wrapped producer and returns whatever ViewModelStoreOwner it yields at
 * that moment.
 */
package com.dalnonix.fitness.ui

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
