/*
 * Collects the flow in a coroutine launched in the scope with the given context added, and returns
 * the launched Job.
 */
package com.dalnonix.fitness.basic

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchIn(scope: CoroutineScope, context: CoroutineContext) = scope.launch(context) { collect() }
