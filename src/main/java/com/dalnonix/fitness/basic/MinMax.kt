/*
 * Holds a min/max pair and lazily computes their mean for Int, Float or Double, throwing for any
 * other type.
 */
package com.dalnonix.fitness.basic

import kotlin.math.roundToInt

class MinMax<T : Any>(val min: T, val max: T) {
    /**
     * For Int, a half rounds up: 2 and 5 give 3.5, so 4.
     */
    @Suppress("UNCHECKED_CAST")
    val mean by lazy {
        when (this.min) {
            is Int -> ((this.min + this.max as Int) / 2.0f).roundToInt() as T
            is Float -> ((this.min + this.max as Float) / 2) as T
            is Double -> ((this.min + this.max as Double) / 2) as T
            else -> throw Exception(
                "Cannot calculate mean for type ${this.min::class}"
            )
        }
    }
}
