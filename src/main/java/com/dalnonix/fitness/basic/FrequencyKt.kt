/*
 * Builds a Frequency from cycles per minute; 90 stores 1.5 hertz.
 */
package com.dalnonix.fitness.basic

val Number.cyclesPerMinute get() = Frequency(toDouble() * (1.0 / 60.0))
