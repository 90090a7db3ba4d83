/*
 * Describes one timed segment of a lesson with power, cadence and heart-rate limits, and derives
 * from them values that callers can use directly. Raw limits stay in private backing fields and
 * are only cleaned when read, so NaN or negative values pass through parceling unchanged. For each
 * metric, the nominal value gives one target, and the usableMax and usableMin values give a range.
 * Equal limits are widened by 10%, and missing limits fall back to the zone's factors times 100,
 * or to fixed numbers for cadence.
 */
package com.dalnonix.fitness.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.dalnonix.fitness.basic.DurationInMillisecondsParceler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class FitnessLessonBlock(
    var duration: Duration = 0.seconds,
    var type: FitnessLessonBlockType = FitnessLessonBlockType.Zone,
    var zone: FitnessZone = FitnessZone.Zone1,
    private var _maxPower: Float = 0f,
    private var _minPower: Float = 0f,
    private var _maxCadence: Float = 0f,
    private var _minCadence: Float = 0f,
    private var _maxHeartRate: Float = 0f,
    private var _minHeartRate: Float = 0f
) : Parcelable {

    val durationMillis: Long get() = duration.toLong(DurationUnit.MILLISECONDS)

    // Stored limits that are NaN or negative read as 0
    var maxPower: Float
        get() {
            return if (_maxPower.isNaN() || _maxPower < 0f) 0f else _maxPower
        }
        set(value) {
            _maxPower = value
        }

    var minPower: Float
        get() {
            return if (_minPower.isNaN() || _minPower < 0f) 0f else _minPower
        }
        set(value) { _minPower = value }

    /**
     * Uses the midpoint when both limits are set, otherwise the one that is set, otherwise the
     * zone's mean factor times 100. For example, max 200 and min 150 give 175, and max 220 alone
     * gives 220.
     */
    val nominalPower: Float
        get() {
            return if (maxPower > 0 && minPower > 0) {
                (maxPower + minPower) / 2
            } else if (maxPower > 0) {
                maxPower
            } else if (minPower > 0) {
                minPower
            } else(zone.ftpFactor.mean * 100f)
        }

    /**
     * Max and min both 200 give 220, and only min 150 gives 165. With both at 0 it uses the zone's
     * max factor times 100; otherwise max is used unchanged.
     */
    val usableMaxPower: Float
        get() {
            return if (maxPower != 0f && maxPower == minPower) {
                maxPower * 1.1f
            } else if (maxPower == 0f && minPower == 0f) {
                zone.ftpFactor.max * 100f
            } else if (maxPower == 0f) {
                minPower * 1.1f
            } else {
                maxPower
            }
        }

    /**
     * Max and min both 200 give 180, and both 0 give the zone's min factor times 100. When only
     * max is set, this stays 0, so the range starts at zero.
     */
    val usableMinPower: Float
        get() {
            return if (minPower != 0f && minPower == maxPower) {
                minPower * 0.9f
            } else if (minPower == 0f && maxPower == 0f) {
                zone.ftpFactor.min * 100f
            } else {
                minPower
            }
        }

    var maxCadence: Float
        get() {
            return if (_maxCadence.isNaN() || _maxCadence < 0f) 0f else _maxCadence
        }
        set(value) {
            _maxCadence = value
        }

    var minCadence: Float
        get() {
            return if (_minCadence.isNaN() || _minCadence < 0f) 0f else _minCadence
        }
        set(value) {
            _minCadence = value
        }

    /**
     * Same rules as nominalPower, but the fallback is a fixed 80 rather than a zone-based value.
     */
    val nominalCadence: Float
        get() {
            return if (maxCadence > 0 && minCadence > 0) {
                (maxCadence + minCadence) / 2
            } else if (maxCadence > 0) {
                maxCadence
            } else if (minCadence > 0) {
                minCadence
            } else 80f
        }

    /**
     * Max and min both 90 give 99. With no limits, the range falls back to a fixed 40 to 120,
     * together with usableMinCadence.
     */
    val usableMaxCadence: Float
        get() {
            return if (maxCadence != 0f && maxCadence == minCadence) {
                maxCadence * 1.1f
            } else if (maxCadence == 0f && minCadence == 0f) {
                120f
            } else if (maxCadence == 0f) {
                minCadence * 1.1f
            } else {
                maxCadence
            }
        }

    val usableMinCadence: Float
        get() {
            return if (minCadence != 0f && minCadence == maxCadence) {
                minCadence * 0.9f
            } else if (minCadence == 0f && maxCadence == 0f) {
                40f
            } else {
                minCadence
            }
        }

    var maxHeartRate: Float
        get() {
            return if (_maxHeartRate.isNaN() || _maxHeartRate < 0f) 0f else _maxHeartRate
        }
        set(value) {
            _maxHeartRate = value
        }

    var minHeartRate: Float
        get() {
            return if (_minHeartRate.isNaN() || _minHeartRate < 0f) 0f else _minHeartRate
        }
        set(value) {
            _minHeartRate = value
        }

    /**
     * The heart-rate values follow the power rules, using the zone's maxHeartRateFactor in place
     * of ftpFactor.
     */
    val nominalHeartRate: Float
        get() {
            return if (maxHeartRate > 0 && minHeartRate > 0) {
                (maxHeartRate + minHeartRate) / 2
            } else if (maxHeartRate > 0) {
                maxHeartRate
            } else if (minHeartRate > 0) {
                minHeartRate
            } else (zone.maxHeartRateFactor.mean * 100f)
        }

    val usableMaxHeartRate: Float
        get() {
            return if (maxHeartRate != 0f && maxHeartRate == minHeartRate) {
                maxHeartRate * 1.1f
            } else if (maxHeartRate == 0f && minHeartRate == 0f) {
                zone.maxHeartRateFactor.max * 100f
            } else if (maxHeartRate == 0f) {
                minHeartRate * 1.1f
            } else {
                maxHeartRate
            }
        }

    val usableMinHeartRate: Float
        get() {
            return if (minHeartRate != 0f && minHeartRate == maxHeartRate) {
                minHeartRate * 0.9f
            } else if (minHeartRate == 0f && maxHeartRate == 0f) {
                zone.maxHeartRateFactor.min * 100f
            } else {
                minHeartRate
            }
        }

    /**
     * Writes the raw backing fields, not the cleaned getters, in the order createFromParcel passes
     * them back to the constructor by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        DurationInMillisecondsParceler.write(duration, parcel, flags)
        parcel.writeString(type.name)
        parcel.writeString(zone.name)
        parcel.writeFloat(_maxPower)
        parcel.writeFloat(_minPower)
        parcel.writeFloat(_maxCadence)
        parcel.writeFloat(_minCadence)
        parcel.writeFloat(_maxHeartRate)
        parcel.writeFloat(_minHeartRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FitnessLessonBlock> {
        override fun createFromParcel(parcel: Parcel): FitnessLessonBlock {
            // valueOf throws if the block type or zone name read from the parcel is not a constant
            // of that enum.
            return FitnessLessonBlock(
                DurationInMillisecondsParceler.create(parcel),
                FitnessLessonBlockType.valueOf(parcel.readString()!!),
                FitnessZone.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<FitnessLessonBlock?> {
            return arrayOfNulls(size)
        }
    }
}
