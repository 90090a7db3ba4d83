package com.dalnonix.fitness.basic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
public value class Velocity(private val value: Double) : Comparable<Velocity>, Parcelable {
    public val inMilesPerHour: Double get() = toDouble(VelocityUnit.MilesPerHour)

    public val inKilometersPerHour: Double get() = toDouble(VelocityUnit.KilometersPerHour)

    public val inMetersPerSecond: Double get() = toDouble(VelocityUnit.MetersPerSecond)

    override fun compareTo(other: Velocity): Int = value.compareTo(other.value)

    /**
     * For example, 10 m/s gives 36.0 km/h and about 22.37 mph.
     */
    public fun toDouble(unit: VelocityUnit): Double = when (unit) {
        VelocityUnit.MilesPerHour -> this.value * 2.23693629192
        VelocityUnit.KilometersPerHour -> this.value * 3.6
        VelocityUnit.MetersPerSecond -> this.value
    }

    public companion object
}
