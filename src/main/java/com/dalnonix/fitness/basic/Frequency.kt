/*
 * Wraps a frequency stored in hertz, converting to a unit on read and ordering values with NaN
 * after every number.
 */
package com.dalnonix.fitness.basic

import android.os.Parcelable
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("NOTHING_TO_INLINE")
inline class Frequency(@PublishedApi
                       internal val value: Double) : Comparable<Frequency>, Parcelable {
    /**
     * Stored hertz times 60 gives cycles per minute, e.g. 0.5 Hz reads as 30.
     */
    fun toDouble(unit: FrequencyUnit) = value * when (unit) {
        FrequencyUnit.Hertz -> 1.0
        FrequencyUnit.CyclePerMinute -> 60.0
    }
    fun toInt(unit: FrequencyUnit) = toDouble(unit).roundToInt()

    override fun compareTo(other: Frequency): Int = when {
        value < other.value -> -1
        value == other.value -> 0
        value > other.value -> 1
        // Exactly one side is NaN here, and the number sorts first.
        !value.isNaN() || !other.value.isNaN() -> if (!value.isNaN()) -1 else 1
        else -> 0
    }

    companion object
}
