/*
 * Builds a Velocity from any number; km/h are divided by 3.6 into metres per second.
 */
package com.dalnonix.fitness.basic

public val Number.metersPerSecond: Velocity
    get() = Velocity(this.toDouble())

public val Number.kilometersPerHour: Velocity
    get() = Velocity(this.toDouble() / 3.6)
