/*
 * Turns a lesson's recorded samples into calories, distance and zone-based points for power, heart
 * rate and cadence; speed comes from the device calculator. Each points method finds the block
 * active at a sample's time with getBlock and scores the reading against that block's bounds.
 * Calories add one increment per sample, measured over the gap since the previous sample. No state
 * is kept between calls.
 */
package com.dalnonix.fitness.service

import devices.DeviceCalculator
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.Length
import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.Velocity
import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.basic.meters
import com.dalnonix.fitness.basic.watts
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.registrousuarios.manager.RegisterUtils
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit.MINUTES

class FitnessActionCalculatorServiceImpl(
    private val deviceCalculator: DeviceCalculator
) : FitnessActionCalculatorService {

    /**
     * Divisor applied to every power-derived energy value in calculateCalories, both for measured
     * power and for the block estimate.
     */
    private val bodyEnergyEfficiency = 0.239f

    override fun calculateSpeed(power: Power, weight: Weight): Velocity {
        return deviceCalculator.calculateSpeed(power, weight)
    }

    override fun calculateCalories(
        user: DalnonixUser,
        samples: List<FitnessActionSample>,
        blocks: List<FitnessLessonBlock>
    ): Float {
        var calories = 0f
        val samplesOrderByDateAsc = samples.asSequence()
        var lastDate: Duration? = null
        val nowInMillis = System.currentTimeMillis()
        // A missing date of birth falls back to millisecond 0; the resulting age feeds only the
        // heart-rate formulas.
        val dateOfBirthInMillis = user.dateOfBirth?.timeInMillis ?: 0L
        val ageInYears = RegisterUtils.getDiffYears(
            Date(dateOfBirthInMillis),
            Date(nowInMillis)
        )

        // The first sample has no predecessor, so it counts as 1 second; each later sample uses
        // its time minus the previous sample's time.
        samplesOrderByDateAsc.forEach { sample ->
            val deltaTime = lastDate
                ?.let { sample.time - it }
                ?: 1.seconds

            // Branches are tried in order, so heart rate is used only when power is NaN, zero or
            // negative.
            calories += when {
                !sample.power.isNaN() && sample.power > 0.0f -> {
                    (sample.power.watts * deltaTime)
                        .inKilocalories
                        .div(bodyEnergyEfficiency)
                        .toFloat()
                }
                !sample.heartRate.isNaN() && sample.heartRate > 0.0f -> {
                    // The formula result is scaled by the gap in minutes, divided by 4.184 and
                    // clamped at 0; any other gender adds 0. For example, male, 150 bpm, 80 kg, 30
                    // years and a 1 s gap gives 61.49 × (1/60) / 4.184 ≈ 0.245.
                    val caloriesInKcal = when (user.gender) {
                        Gender.Female -> (-20.4022 + (0.4472 * sample.heartRate) - (0.1263 * user.weight.inKilograms) + (0.074 * ageInYears))
                            .times(deltaTime.toDouble(MINUTES))
                            .div(4.184)
                            .coerceAtLeast(0.0)
                        Gender.Male -> (-55.0969 + (0.6309 * sample.heartRate) + (0.1988 * user.weight.inKilograms) + (0.2017 * ageInYears))
                            .times(deltaTime.toDouble(MINUTES))
                            .div(4.184)
                            .coerceAtLeast(0.0)
                        else -> 0.0
                    }

                    caloriesInKcal.toFloat()
                }
                else -> {
                    // Reached when neither reading is positive: a real power of 0 or below adds
                    // nothing, and only a NaN power uses the block estimate.
                    if (!sample.power.isNaN()) {
                        0f
                    } else {
                        // Without power data, estimate from the block's nominal power
                        val blockAtSampleTime = getBlock(sample.time, blocks)
                        // nominalPower is read as a percent of usableFtp, so 75 gives 0.75 ×
                        // usableFtp; a sample past the last block gets 0 and adds nothing.
                        val powerPercentage = (blockAtSampleTime?.nominalPower ?: 0f) / 100f
                        val powerInWatts = user.usableFtp * powerPercentage

                        (powerInWatts * deltaTime)
                            .inKilocalories
                            .div(bodyEnergyEfficiency)
                            .toFloat()
                    }
                }
            }

            // Stored after the increment so the next gap is measured from this sample; without it,
            // every sample would count as 1 second.
            lastDate = sample.time
        }

        return calories
    }
    override fun calculateDistance(samples: List<FitnessActionSample>): Length {
        val samplesOrderByDateAsc = samples.asSequence()
        var distance = 0.meters

        // Adds each non-NaN speed value directly as meters, one term per sample with no time
        // factor; an empty list gives 0 meters.
        samplesOrderByDateAsc
            .filter { !it.speed.isNaN() }
            .forEach { sample ->
                distance += sample.speed.meters
            }

        return distance
    }

    /**
     * In linear mode the reading is compared to the midpoint of min and max as smaller/larger, and
     * ratios from 0.8 to 1 map onto 0 to 1 times the zone scale. For example, range 80..100 and
     * reading 81 give a midpoint of 90 and a ratio of 0.9, so 0.5 × 3 = 1.5 in Zone3. Otherwise,
     * the full scale is awarded only for a reading inside min..max inclusive.
     */
    fun calculatePowerPoints(
        powerPercentage: Float,
        minPowerPercentage: Float,
        maxPowerPercentage: Float,
        zone: FitnessZone,
        linear: Boolean
    ): Float {
        var powerPoints = 0f
        if (linear) {
            val prom = (maxPowerPercentage + minPowerPercentage) / 2
            val percentMin = minOf(powerPercentage, prom) / maxOf(powerPercentage, prom)
            powerPoints += ((percentMin * 5) - 4f).coerceAtLeast(0f) * getPointsScale(zone)
        } else {
            if (powerPercentage in minPowerPercentage..maxPowerPercentage) {
                powerPoints += getPointsScale(zone)
            }
        }
        return powerPoints
    }

    /**
     * Zones 1 to 5 weigh points 1 to 5, so higher-numbered zones earn more per sample.
     */
    private fun getPointsScale(zone: FitnessZone) = when (zone) {
        FitnessZone.Zone1 -> 1f
        FitnessZone.Zone2 -> 2f
        FitnessZone.Zone3 -> 3f
        FitnessZone.Zone4 -> 4f
        FitnessZone.Zone5 -> 5f
    }

    /**
     * Uses the same scoring as the power variant but has no zone weight, so one sample earns at
     * most 1 point; for example, range 80..100 and cadence 99 in linear mode give 90/99 × 5 − 4 ≈
     * 0.55.
     */
    fun calculateCadencePoints(
        cadence: Float,
        minCadence: Float,
        maxCadence: Float,
        linear: Boolean
    ): Float {
        var cadencePoints = 0f
        if (linear) {
            val prom = (maxCadence + minCadence) / 2
            val percentMin = minOf(cadence, prom) / maxOf(cadence, prom)
            cadencePoints += ((percentMin * 5) - 4f).coerceAtLeast(0f)
        } else {
            if (cadence in minCadence..maxCadence) {
                cadencePoints += 1f
            }
        }
        return cadencePoints
    }

    /**
     * Sums points over the samples that have a power reading; a sample outside every block adds
     * nothing.
     */
    override fun calculatePowerPoints(
        userFtp: Power,
        samples: List<FitnessActionSample>,
        blocks: List<FitnessLessonBlock>
    ): Float {
        var powerPoints = 0f
        samples.filter { !it.power.isNaN() }
            .forEach { sample ->
                val blockAtSampleTime = getBlock(sample.time, blocks)
                if (blockAtSampleTime != null) {
                    val currentPowerPercentage =
                        if (sample.power.isNaN()) {
                            blockAtSampleTime.nominalPower
                        } else {
                            // Expressed as a percent of FTP, so 200 W against a 250 W FTP gives
                            // 80.
                            sample.power / userFtp.inWatts.toFloat() * 100f
                        }
                    // Linear scoring is chosen when either raw bound is 0 or both are equal; the
                    // usable bounds then only form the midpoint.
                    val linear =
                        blockAtSampleTime.maxPower == 0f || blockAtSampleTime.minPower == 0f || blockAtSampleTime.minPower == blockAtSampleTime.maxPower
                    powerPoints += calculatePowerPoints(
                        currentPowerPercentage,
                        blockAtSampleTime.usableMinPower,
                        blockAtSampleTime.usableMaxPower,
                        blockAtSampleTime.zone,
                        linear
                    )
                }
            }
        return powerPoints
    }

    /**
     * Blocks are laid end to end from time 0, and the first block whose end lies after time is
     * returned. For example, with durations of 60 s and 120 s, a time of 90 s or 60 s gives the
     * second block, while 180 s or more, or an empty list, gives null.
     */
    fun getBlock(time: Duration, blocks: List<FitnessLessonBlock>): FitnessLessonBlock? {
        var totalDuration = 0.seconds
        blocks.forEach { b ->
            if ((totalDuration + b.duration) > time) {
                return b
            }
            totalDuration += b.duration
        }
        return null
    }

    /**
     * Heart-rate counterpart of the power scorer, with the same midpoint ratio and zone weight.
     */
    fun calculateHeartRatePoints(
        heartRatePercentage: Float,
        minHeartRatePercentage: Float,
        maxHeartRatePercentage: Float,
        zone: FitnessZone,
        linear: Boolean
    ): Float {
        var heartRatePoints = 0f
        if (linear) {
            val prom = (maxHeartRatePercentage + minHeartRatePercentage) / 2
            val percentMin = minOf(heartRatePercentage, prom) / maxOf(heartRatePercentage, prom)
            heartRatePoints += ((percentMin * 5) - 4f).coerceAtLeast(0f) * getPointsScale(zone)
        } else {
            if (heartRatePercentage in minHeartRatePercentage..maxHeartRatePercentage) {
                heartRatePoints += getPointsScale(zone)
            }
        }
        return heartRatePoints
    }

    override fun calculateHeartRatePoints(
        userMaxHeartRate: Float,
        samples: List<FitnessActionSample>,
        blocks: List<FitnessLessonBlock>
    ): Float {
        var heartRatePoints = 0f
        samples.filter { !it.heartRate.isNaN() }
            .forEach { sample ->
                val blockAtSampleTime = getBlock(sample.time, blocks)
                if (blockAtSampleTime != null) {
                    val currentHeartRatePercentage =
                        if (sample.heartRate.isNaN()) {
                            blockAtSampleTime.nominalHeartRate
                        } else {
                            // Percent of the user's maximum, so 150 of 190 gives about 78.9.
                            sample.heartRate / userMaxHeartRate * 100f
                        }
                    val linear =
                        blockAtSampleTime.maxHeartRate == 0f || blockAtSampleTime.minHeartRate == 0f || blockAtSampleTime.minHeartRate == blockAtSampleTime.maxHeartRate
                    heartRatePoints += calculateHeartRatePoints(
                        currentHeartRatePercentage,
                        blockAtSampleTime.usableMinHeartRate,
                        blockAtSampleTime.usableMaxHeartRate,
                        blockAtSampleTime.zone,
                        linear
                    )
                }
            }
        return heartRatePoints
    }

    override fun calculateCadencePoints(
        samples: List<FitnessActionSample>,
        blocks: List<FitnessLessonBlock>
    ): Float {
        var cadencePoints = 0f
        samples.filter { !it.cadence.isNaN() }
            .forEach { sample ->
                val blockAtSampleTime = getBlock(sample.time, blocks)
                if (blockAtSampleTime != null) {
                    // Cadence is scored as the raw value, not as a percentage, against the block's
                    // usable cadence bounds.
                    val currentCadence =
                        if (sample.cadence.isNaN()) blockAtSampleTime.nominalCadence else sample.cadence
                    val linear =
                        blockAtSampleTime.maxCadence == 0f || blockAtSampleTime.minCadence == 0f || blockAtSampleTime.minCadence == blockAtSampleTime.maxCadence
                    cadencePoints += calculateCadencePoints(
                        currentCadence,
                        blockAtSampleTime.usableMinCadence,
                        blockAtSampleTime.usableMaxCadence,
                        linear
                    )
                }
            }
        return cadencePoints
    }
}
