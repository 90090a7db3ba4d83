package com.dalnonix.fitness.service

import kotlin.reflect.KClass

/**
 * An interface to get a delegate of the activity.
 */
interface ActivityDelegate {

    /**
     * Gets a delegate of the given [delegateType].
     */
    fun <I : Any> getActivityDelegate(delegateType: KClass<I>): I
}
