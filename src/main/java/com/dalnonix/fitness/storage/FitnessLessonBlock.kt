/*
 * Serializable description of one lesson segment: its length, block type and training zone, plus
 * minimum and maximum bounds for power, cadence and heart rate. The duration goes to and from JSON
 * through DurationToSecondsSerializer.
 */
package com.dalnonix.fitness.storage

import com.dalnonix.fitness.storage.serializers.DurationToSecondsSerializer
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Serializable
class FitnessLessonBlock(
    @Serializable(DurationToSecondsSerializer::class)
    val duration: Duration,
    val type: FitnessLessonBlockType,
    val zone: FitnessZone,
    val maxPower: Float,
    val minPower: Float,
    val maxCadence: Float,
    val minCadence: Float,
    val maxHeartRate: Float,
    val minHeartRate: Float,
) {
    /**
     * The no-argument form builds a zero-length Zone block in Zone1 with every bound set to 0.
     */
    constructor() : this(
        0.seconds,
        FitnessLessonBlockType.Zone,
        FitnessZone.Zone1,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
    )
}
