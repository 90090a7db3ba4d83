/*
 * Wraps an energy amount kept in joules and reads it back in joules or kilocalories. The Number
 * extensions build values, so 2.kilocalories stores 8368.0 joules and reads back 2.0 kilocalories.
 */
package com.dalnonix.fitness.basic

/**
 * The stored value is in joules; one kilocalorie is 4184 joules.
 */
@JvmInline
public value class Energy(private val value: Double) : Comparable<Energy> {
    public val inJoules: Double get() = value
    public val inKilocalories: Double get() = value / JOULES_PER_KILOCALORIE

    public operator fun plus(energy: Energy): Energy = Energy(value + energy.value)
    /**
     * Ordering follows Double.compareTo, so NaN sorts above every other value.
     */
    override fun compareTo(other: Energy): Int = value.compareTo(other.value)

    public companion object {
        internal const val JOULES_PER_KILOCALORIE = 4184.0
    }
}

public val Number.joules: Energy
    get() = Energy(toDouble())

public val Number.kilocalories: Energy
    get() = Energy(toDouble() * Energy.JOULES_PER_KILOCALORIE)
