/*
 * Builds a Weight from any number; grams are divided by 1000 into kilograms.
 */
package com.dalnonix.fitness.basic

public val Number.grams: Weight
    get() = Weight(this.toDouble() / 1000)

public val Number.kilograms: Weight
    get() = Weight(this.toDouble())
