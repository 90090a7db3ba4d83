/*
 * Describes one segment of a lesson: its block type, zone and duration, plus power, cadence and
 * heart-rate targets. Each target is read as a min/max pair from the "power", "cadence" and
 * "pulse" keys. Unlike FitnessLesson, these properties have public setters.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.webapi.serializers.CustomDurationLongMillisecondsSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public class FitnessLessonBlock {

    @SerializedName("type")
    public var type: FitnessLessonBlockType = FitnessLessonBlockType.Zone

    @SerializedName("zone")
    public var zone: FitnessZone = FitnessZone.Zone1

    @SerializedName("duration")
    @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
    public var duration: Duration = 0.seconds

    @SerializedName("power")
    public var powerPercentage: MinMaxPair = MinMaxPair()

    @SerializedName("cadence")
    public var cadencePercentage: MinMaxPair = MinMaxPair()

    @SerializedName("pulse")
    public var heartRatePercentage: MinMaxPair = MinMaxPair()


    /**
     * Both bounds default to 0 when their key is absent, and no check ties min to max.
     */
    public class MinMaxPair {
        @SerializedName("min")
        public var min = 0

        @SerializedName("max")
        public var max = 0
    }

}
