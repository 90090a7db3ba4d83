/*
 * Holds one timed sample of speed, power, cadence and heart rate, all of which default to zero.
 */
package com.dalnonix.fitness.domain.entity

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class FitnessActionSample : java.io.Serializable {

    var time: Duration = 0.seconds

    /**
     * Reads and writes time in whole milliseconds, so any part finer than a millisecond is lost on
     * a round trip.
     */
    var timeMillis: Long
        get() = time.toLong(DurationUnit.MILLISECONDS)
        set(value) {
            time = value.milliseconds
        }

    var speed: Float = 0f

    var power: Float = 0f

    var cadence: Float = 0f

    var heartRate: Float = 0f

}
