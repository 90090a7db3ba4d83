/*
 * Static shortcuts that forward to one shared CoroutineHelper, exposing only runBlocking with an
 * empty context and async tied to a lifecycle owner.
 */
package com.dalnonix.fitness.basic;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineHelpers {

    /**
     * Public and not final: assigning another helper here redirects every static call.
     */
    public static CoroutineHelper instance = new CoroutineHelper();

    public static <T> T runBlocking(CoroutineHelper.SuspendingExpression expression) {
        return instance.runBlocking(expression);
    }

    public static <T> CoroutineHelper.DeferredWrapper<T> async(LifecycleOwner lifecycleOwner, CoroutineDispatcher context, CoroutineHelper.SuspendingExpression expression){
        return instance.async(lifecycleOwner, context, expression);
    }
}
