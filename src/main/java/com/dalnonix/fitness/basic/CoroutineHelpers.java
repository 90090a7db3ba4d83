package com.dalnonix.fitness.basic;

import androidx.lifecycle.l_2;

import kotlinx.coroutines.j0_2;

/**
 * Static shortcuts that all delegate to one shared CoroutineHelper.
 */
public final class CoroutineHelpers {

    /**
     * Public and reassignable. Every static call uses whichever instance is stored here at call
     * time.
     */
    public static CoroutineHelper instance = new CoroutineHelper();

    public static <T> T runBlocking(CoroutineHelper.SuspendingExpression expression) {
        return instance.runBlocking(expression);
    }

    public static <T> CoroutineHelper.DeferredWrapper<T> async(l_2 lifecycleOwner, j0_2 context, CoroutineHelper.SuspendingExpression expression){
        return instance.async(lifecycleOwner, context, expression);
    }
}
