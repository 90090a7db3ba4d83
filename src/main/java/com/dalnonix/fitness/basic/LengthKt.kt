/*
 * Treats the number as meters, so 5.meters stores 5.0.
 */
package com.dalnonix.fitness.basic

inline val Number.meters get() = Length(toDouble())
