/*
 * Treats the number as watts, so 250.watts stores 250.0.
 */
package com.dalnonix.fitness.basic

val Number.watts get() = Power(toDouble())
