/*
 * Computes an intensity factor from power samples and maps a web-API activity bean into the domain
 * FitnessAction with its lesson, instructor, samples and blocks. toFitnessAction copies the bean's
 * stored intensity factor instead of calling calculateIF, and replaces unparsable identifiers and
 * unknown enum names with fixed defaults.
 */
package com.dalnonix.fitness.core

import androidx.core.net.toUri
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessLessonBlockType
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.dalnonix.fitness.domain.entity.FitnessZone
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Averages power over a window starting at each sample, takes the fourth root of the mean fourth
 * power of those averages and divides by usuarioUPF; missing samples, fewer than 30 samples, a
 * non-positive UPF or a non-finite result give 0.0.
 */
fun calculateIF(usuarioUPF: Double, periodSample:Long, fitnessSamples: ArrayList<FitnessActionSample>?): Double {
    if (fitnessSamples == null) return 0.0
    if (usuarioUPF == 0.0) return 0.0
    val min_muestras = 30
    val num_muestras = fitnessSamples.size
    if (num_muestras < min_muestras) return 0.0

    var formula_a = 0.0
    var muestras_completas = 0

    for (i in 0 until num_muestras) {
        var formula_b = 0.0
        var muestras_30seg = 0
        var periodo = 0.0
        // With periodSample 1000 the window holds 29 samples (1000 to 29 000 ms) and breaks at the
        // 30th; a periodSample of 30 000 or more leaves every window empty.
        for (j in i until num_muestras) {
            periodo += periodSample
            if (periodo < 30 * 1000) {
                formula_b += fitnessSamples[j].power.toDouble()
                muestras_30seg++
            } else break
        }
        // Windows cut short by the end of the list still count.
        if (muestras_30seg > 0) {
            muestras_completas++
            formula_a += (formula_b / muestras_30seg).pow(4)
        }
    }
    // Also catches a negative UPF, which the zero check above lets through.
    if (muestras_completas <= 0 || !(usuarioUPF > 0.0)) return 0.0
    formula_a /= muestras_completas
    // Two square roots make the fourth root: a constant 200 W gives 200, and with a UPF of 250 the
    // result is 0.8.
    formula_a = sqrt(sqrt(formula_a))

    val intensity_factor = formula_a / usuarioUPF
    if (intensity_factor.isInfinite() || intensity_factor.isNaN()) return 0.0
    return intensity_factor
}

/**
 * The same activity as the domain entity, for the code written for it (the Google Fit export and
 * the activity graph): identity, start time, mode, devices, calories, results (intensity factor,
 * achieved percentage and FTP), the rating, the user's maximum heart rate, samples with their
 * duration and the class with its instructor, language, level, links and blocks.
 */
fun DalnonixActivityFitness.toFitnessAction(): FitnessAction {
    val activity = this
    val clase = activity.fitnessClass
    return FitnessAction().apply {
        // A malformed identifier becomes zeroUUID instead of failing the mapping.
        uuid = runCatching { UUID.fromString(activity.activityUuid) }.getOrDefault(zeroUUID)
        userUuid = runCatching { UUID.fromString(activity.userUuid) }.getOrDefault(zeroUUID)
        // Read in the device's default zone, so local times follow the device.
        startTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(activity.startTime), ZoneId.systemDefault())
        lessonUuid = runCatching { UUID.fromString(activity.classUuid) }.getOrDefault(zeroUUID)
        lessonName = activity.className ?: ""
        // Case-insensitive name match; unknown or absent types become Normal.
        lessonType = FitnessLessonType.entries.firstOrNull { it.name.equals(activity.classType, ignoreCase = true) } ?: FitnessLessonType.Normal
        lessonDuration = activity.classDuration.milliseconds
        // Case-sensitive: only exactly "HR" means heart rate, and anything else, null included, is
        // power.
        type = if (activity.classMode == "HR") FitnessActionType.HeartRate else FitnessActionType.Power
        userUpf = activity.userUpf
        userMaxHeartRate = activity.userHRMax.toFloat()
        intensityFactor = activity.intensityFactor
        achievedPercentage = activity.percentAchieved.toFloat()
        achievedFtp = activity.ftpAchieved.toFloat()
        powerDeviceName = activity.powerDevice
        cadenceDeviceName = activity.cadenceDevice
        heartRateDeviceName = activity.pulseDevice
        calories = activity.calories.toFloat()
        rating = activity.rating
        sampleTime = activity.sampleTime.milliseconds
        samples = (activity.samples ?: arrayListOf()).map { sample ->
            FitnessActionSample().apply {
                timeMillis = sample.time
                power = sample.power.toFloat()
                cadence = sample.cadence.toFloat()
                heartRate = sample.pulse.toFloat()
            }
        }
        // Each sample stands for one sample time, as in a finished ride, whose samples at 0, T, ...
        // end at its duration.
        activityDuration = sampleTime * samples.size
        // With no class, the instructor has an empty name and avatar and zeroUUID.
        val instructor = FitnessInstructor(clase?.instructorName ?: "", clase?.instructorAvatar.orEmpty().toUri(),
            runCatching { UUID.fromString(clase?.instructorUUID) }.getOrDefault(zeroUUID))
        lesson = FitnessLesson(
            instructor = instructor,
            uuid = lessonUuid,
            title = clase?.title ?: activity.className ?: "",
            description = clase?.description ?: "",
            type = lessonType,
            locale = Locale(clase?.language.orEmpty()),
            level = FitnessLessonLevel.entries.getOrElse(clase?.level ?: 0) { FitnessLessonLevel.Easy },
            instructorName = instructor.name,
            instructorUuid = instructor.uuid,
            instructorAvatar = instructor.avatarUrl,
            duration = (clase?.duration ?: 0).milliseconds,
            subscriptionType = DalnonixSubscriptionType.entries.firstOrNull { it.name.equals(clase?.subscriptionType, ignoreCase = true) } ?: DalnonixSubscriptionType.Free,
            smallThumbnailUrl = clase?.smallThumbnailUrl.orEmpty().toUri(),
            bigThumbnailUrl = clase?.bigThumbnailUrl.orEmpty().toUri(),
            videoUrl = clase?.videoUrl.orEmpty().toUri(),
            jsonUrl = clase?.jsonUrl.orEmpty().toUri(),
            blocks = (clase?.blocks ?: arrayListOf()).map { block ->
                FitnessLessonBlock().apply {
                    duration = block.duration.milliseconds
                    // Matches on viewsLibType, not the name; unmatched codes become Zone.
                    type = FitnessLessonBlockType.entries.firstOrNull { it.viewsLibType == block.type } ?: FitnessLessonBlockType.Zone
                    // block.zone is 1-based and clamped: 1 picks the first zone, 0 or less also
                    // the first, and anything above the count the last.
                    zone = FitnessZone.entries[(block.zone - 1).coerceIn(0, FitnessZone.entries.size - 1)]
                    maxPower = block.powerMax.toFloat()
                    minPower = block.powerMin.toFloat()
                }
            }
        )
    }
}
