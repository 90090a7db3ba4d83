/*
 * Holds a length in meters, converts it on read to kilometers, meters or miles, and adds two
 * lengths by summing their meters.
 */
package com.dalnonix.fitness.basic

import android.os.Parcelable
import kotlin.math.roundToLong
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("NOTHING_TO_INLINE")
inline class Length(@PublishedApi
                    internal val value: Double) : Parcelable {
    /**
     * Multiplies stored meters by the unit's per-meter factor, e.g. 1609.344 m times the mile
     * factor gives about 1.0.
     */
    fun toDouble(unit: LengthUnit) = value * when (unit) {
        LengthUnit.Meter -> 1.0
        LengthUnit.Kilometer -> 1.0 / 1000.0
        LengthUnit.Mile -> 0.0006213711922
    }
    inline val inKilometers get() = toDouble(LengthUnit.Kilometer)
    inline val inMeters get() = toDouble(LengthUnit.Meter)
    inline val inMiles get() = toDouble(LengthUnit.Mile)

    inline fun toLong(unit: LengthUnit) = toDouble(unit).roundToLong()


    inline operator fun plus(other: Length) = Length(value + other.value)

    companion object
}
