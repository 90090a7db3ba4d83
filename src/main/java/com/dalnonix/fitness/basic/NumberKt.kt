/*
 * Rounds to Int and returns nanValue for NaN, which roundToInt would reject by throwing.
 */
package com.dalnonix.fitness.basic

import kotlin.math.roundToInt

fun Float.roundToInt(nanValue: Int) = if (isNaN()) nanValue else roundToInt()
fun Double.roundToInt(nanValue: Int) = if (isNaN()) nanValue else roundToInt()
