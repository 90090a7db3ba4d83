/*
 * Wraps a power in watts with NaN-last ordering, ratio and scaling operators, and energy over a
 * duration.
 */
package com.dalnonix.fitness.basic

import android.os.Parcelable
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("NOTHING_TO_INLINE")
inline class Power(@PublishedApi internal val value: Double) : Comparable<Power>, Parcelable {
    fun toDouble(unit: PowerUnit) = value * when (unit) {
        PowerUnit.Watt -> 1.0
    }
    inline val inWatts get() = toDouble(PowerUnit.Watt)
    fun toInt(unit: PowerUnit) = toDouble(unit).roundToInt()

    override fun compareTo(other: Power): Int = when {
        value < other.value -> -1
        value == other.value -> 0
        value > other.value -> 1
        // Exactly one value is NaN here, so the non-NaN one sorts first.
        !value.isNaN() || !other.value.isNaN() -> if (!value.isNaN()) -1 else 1
        else -> 0
    }

    /**
     * Power over power is a plain ratio: 300 W / 150 W = 2.0.
     */
    inline operator fun div(power: Power) = value / power.value
    inline operator fun div(number: Number) = Power(value / number.toDouble())
    inline operator fun times(number: Number) = Power(value * number.toDouble())
    /**
     * Watts times seconds gives joules: 200 W for one minute is 12000 J.
     */
    inline operator fun times(time: Duration) = (inWatts * time.toDouble(DurationUnit.SECONDS)).joules
}
