/*
 * Converts fitness records in both directions between the Room storage entities and the domain
 * objects. A stored action row holds the lesson flattened into single columns, and reading it
 * rebuilds a nested FitnessLesson. Samples and lesson blocks live in separate rows, each tagged
 * with the user UUID, the action UUID and a position. Reading sorts those rows by position before
 * mapping. Every entity these functions build has rowId 0.
 */
package com.dalnonix.fitness.repository

import android.net.Uri
import com.dalnonix.fitness.basic.kilometersPerHour
import com.dalnonix.fitness.basic.meters
import com.dalnonix.fitness.basic.metersPerSecond
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.dalnonix.fitness.storage.room.FitnessActionEntity
import com.dalnonix.fitness.storage.room.FitnessActionLessonBlockEntity
import com.dalnonix.fitness.storage.room.FitnessActionSampleEntity
import java.net.URL
import java.time.Instant
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlin.time.toKotlinDuration

/**
 * Null sample or block collections give empty lists, so callers may load the action alone. Null
 * lesson columns fall back to defaults: "" for text, Uri.EMPTY for links, zeroUUID, English
 * locale, Premium subscription, Easy level and zero for numbers. The stored point values are
 * rounded with roundToInt, which rounds halves up, so 12.5 becomes 13. The stored url goes through
 * its string form into java.net.URL, whose constructor throws MalformedURLException if that string
 * is not a valid URL. The same encoded polyline fills both the action and its lesson.
 */
internal fun FitnessActionEntity.toFitnessAction(
    samples: Collection<FitnessActionSampleEntity>? = null,
    blocks: Collection<FitnessActionLessonBlockEntity>? = null
) = FitnessAction(
    uuid = uuid,
    userUuid = userUuid,
    isUploadPending = isUploadPending,
    isGoogleFitPending = isGoogleFitPending,
    achievedFtp = achievedFtp.toFloat(),
    achievedPercentage = achievedPercentage.toFloat(),
    cadenceDeviceName = cadenceDeviceName,
    cadencePoints = cadencePoints.roundToInt(),
    calories = caloriesInKilocalories.toFloat(),
    distance = distanceInMeters.meters,
    activityDuration = duration.toKotlinDuration(),
    hardwareModel = hardwareInfoModel,
    hardwareOS = hardwareInfoOs,
    hardwareVersion = hardwareInfoVersion,
    heartRateDeviceName = heartRateDeviceName,
    intensityFactor = intensityFactor,
    intensityPoints = intensityPoints.roundToInt(),
    polyline = FitnessLessonPolyline(encodedPolyline = polyline),
    powerDeviceName = powerDeviceName,
    rating = rating,
    sampleTime = samplingPeriod.toKotlinDuration(),
    startTime = startTime,
    softwareInfo = softwareInfo,
    totalPoints = totalPoints.roundToInt(),
    type = type.toFitnessActionType(),
    uploadTimeMillis = uploadTime?.toEpochMilli() ?: 0L,
    url = URL(url.toString()),
    userMaxHeartRate = userMaxHeartRateInCyclesPerMinute.toFloat(),
    userUpf = userUpfInWatts,
    samples = samples?.sortedBy { it.position }?.map { it.toFitnessActionSample() } ?: listOf(),
    lessonUuid = lessonUuid,
    lessonName = lessonTitle,
    lessonType = lessonType?.toFitnessLessonType() ?: FitnessLessonType.None,
    lessonDuration = lessonDuration?.toKotlinDuration() ?: 0.seconds,
    lesson = FitnessLesson(
        instructor = FitnessInstructor(
            name = lessonInstructorName ?: "",
            avatarUrl = lessonInstructorAvatarUri ?: Uri.EMPTY,
            uuid = lessonInstructorUuid ?: zeroUUID
        ),
        uuid = lessonUuid,
        locale = lessonLocale ?: Locale.ENGLISH,
        type = lessonType?.toFitnessLessonType() ?: FitnessLessonType.None,
        title = lessonTitle,
        description = lessonDescription ?: "",
        instructorName = lessonInstructorName ?: "",
        instructorUuid = lessonInstructorUuid ?: zeroUUID,
        instructorAvatar = lessonInstructorAvatarUri ?: Uri.EMPTY,
        duration = lessonDuration?.toKotlinDuration() ?: 0.seconds,
        subscriptionType = lessonSubscriptionType?.toDalnonixSubscriptionType() ?: DalnonixSubscriptionType.Premium,
        level = lessonLevel?.toFitnessLessonLevel() ?: FitnessLessonLevel.Easy,
        smallThumbnailUrl = lessonSmallThumbnailUrl ?: Uri.EMPTY,
        bigThumbnailUrl = lessonBigThumbnailUrl ?: Uri.EMPTY,
        jsonUrl = lessonJsonUrl ?: Uri.EMPTY,
        videoUrl = lessonVideoUrl ?: Uri.EMPTY,
        indexOrder = lessonIndexOrder ?: 0,
        rate = lessonRate ?: 0f,
        rateCount = lessonRateCount ?: 0,
        polyline = FitnessLessonPolyline(encodedPolyline = polyline),
        tss = lessonTss ?: 0f,
        intensityFactor = lessonIntensityFactor ?: 0f,
        trainingType = lessonTrainingType ?: 0,
        blocks = blocks?.sortedBy { it.position }?.map { it.toFitnessLessonBlock() } ?: listOf()
    )
)

/**
 * isMarkedForDeleting is always written as false, whatever the stored row held. Samples and blocks
 * are not included here; they are written with their own mappers, which take a position. A missing
 * upload time is written as Instant.ofEpochMilli(0) rather than null. For example, a null
 * uploadTime reads as 0L, writes back as the epoch instant, and reads as 0L again. The lesson
 * title, type and duration come from the action's own fields, not from the nested lesson.
 */
internal fun FitnessAction.toFitnessActionEntity() = FitnessActionEntity(
    rowId = 0,
    userUuid = userUuid,
    uuid = uuid,
    isUploadPending = isUploadPending,
    isGoogleFitPending = isGoogleFitPending,
    isMarkedForDeleting = false,
    achievedFtp = achievedFtp.toDouble(),
    achievedPercentage = achievedPercentage.toDouble(),
    cadenceDeviceName = cadenceDeviceName,
    cadencePoints = cadencePoints.toDouble(),
    caloriesInKilocalories = calories.toDouble(),
    distanceInMeters = distance.inMeters,
    duration = activityDuration.toJavaDuration(),
    hardwareInfoModel = hardwareModel,
    hardwareInfoOs = hardwareOS,
    hardwareInfoVersion = hardwareVersion,
    heartRateDeviceName = heartRateDeviceName,
    intensityFactor = intensityFactor,
    intensityPoints = intensityPoints.toDouble(),
    polyline = polyline.encodedPolyline,
    powerDeviceName = powerDeviceName,
    rating = rating,
    samplingPeriod = sampleTime.toJavaDuration(),
    startTime = startTime,
    softwareInfo = softwareInfo,
    totalPoints = totalPoints.toDouble(),
    type = type.toStorageFitnessActionType(),
    uploadTime = Instant.ofEpochMilli(uploadTimeMillis),
    url = Uri.parse(url.toString()),
    userMaxHeartRateInCyclesPerMinute = userMaxHeartRate.toDouble(),
    userUpfInWatts = userUpf,
    lessonUuid = lessonUuid,
    lessonTitle = lessonName,
    lessonDescription = lesson.description,
    lessonDuration = lessonDuration.toJavaDuration(),
    lessonSubscriptionType = lesson.subscriptionType.toStorageDalnonixSubscriptionType(),
    lessonType = lessonType.toStorageFitnessLessonType(),
    lessonLevel = lesson.level.toStorageFitnessLessonLevel(),
    lessonLocale = lesson.locale,
    lessonSmallThumbnailUrl = lesson.smallThumbnailUrl,
    lessonBigThumbnailUrl = lesson.bigThumbnailUrl,
    lessonJsonUrl = lesson.jsonUrl,
    lessonVideoUrl = lesson.videoUrl,
    lessonIndexOrder = lesson.indexOrder,
    lessonInstructorAvatarUri = if (lesson.instructorAvatar != Uri.EMPTY) {
        // A non-empty avatar on the lesson itself wins over the instructor's.
        lesson.instructorAvatar
    } else {
        // This may also be Uri.EMPTY. Reading the row back copies this single column into both
        // avatar fields.
        lesson.instructor.avatarUrl
    },
    lessonInstructorName = lesson.instructorName,
    lessonInstructorUuid = lesson.instructorUuid,
    lessonRate = lesson.rate,
    lessonRateCount = lesson.rateCount,
    lessonTss = lesson.tss,
    lessonIntensityFactor = lesson.intensityFactor,
    lessonTrainingType = lesson.trainingType
)

/**
 * The caller chooses position, and reading sorts blocks by it. Passing each block's list index
 * therefore keeps the lesson order through a save and load.
 */
internal fun FitnessLessonBlock.toFitnessActionLessonBlockEntity(
    userUuid: UUID,
    fitnessActionUuid: UUID,
    position: Int
) = FitnessActionLessonBlockEntity(
    rowId = 0,
    userUUID = userUuid,
    fitnessActionUuid = fitnessActionUuid,
    position = position,
    duration = duration.toJavaDuration(),
    type = type.toStorageFitnessLessonBlockType(),
    zone = zone.toStorageFitnessZone(),
    maxPowerInWatts = maxPower.toDouble(),
    minPowerInWatts = minPower.toDouble(),
    maxCadenceInCyclesPerMinute = maxCadence.toDouble(),
    minCadenceInCyclesPerMinute = minCadence.toDouble(),
    maxHeartRateInCyclesPerMinute = maxHeartRate.toDouble(),
    minHeartRateInCyclesPerMinute = minHeartRate.toDouble()
)

/**
 * A null column becomes Float.NaN, so a missing reading stays distinct from a real zero.
 */
internal fun FitnessActionSampleEntity.toFitnessActionSample() = FitnessActionSample().apply {
    // The labelled receiver is needed because FitnessActionSample has properties with the same
    // names inside apply. Without the label, the line would assign the sample's own field to
    // itself.
    time = this@toFitnessActionSample.time.toKotlinDuration()
    cadence = this@toFitnessActionSample.cadence?.toFloat() ?: Float.NaN
    heartRate = this@toFitnessActionSample.heartRate?.toFloat() ?: Float.NaN
    // No label is needed here because powerInWatts exists only on the entity.
    power = powerInWatts?.toFloat() ?: Float.NaN
    // Speed is stored in km/h but held in m/s. For example, 36 km/h reads back as 10 m/s. A null
    // column becomes NaN, like the other readings.
    speed = speedInKilometersPerHour?.kilometersPerHour?.inMetersPerSecond?.toFloat()
        ?: Float.NaN
}

/**
 * A NaN reading is written as a Double NaN, not as null, and it reads back as NaN again. Speed is
 * converted from m/s to km/h, so 10 m/s is stored as 36.
 */
internal fun FitnessActionSample.toFitnessActionSampleEntity(
    userUuid: UUID,
    fitnessActionUuid: UUID,
    position: Int
) = FitnessActionSampleEntity(
    rowId = 0,
    userUUID = userUuid,
    fitnessActionUuid = fitnessActionUuid,
    position = position,
    time = time.toJavaDuration(),
    cadence = cadence.toDouble(),
    heartRate = heartRate.toDouble(),
    powerInWatts = power.toDouble(),
    speedInKilometersPerHour = speed.metersPerSecond.inKilometersPerHour
)

/**
 * Each stored Double is narrowed to Float, so values beyond Float precision lose digits on load.
 */
internal fun FitnessActionLessonBlockEntity.toFitnessLessonBlock() = FitnessLessonBlock(
    duration = duration.toKotlinDuration(),
    type = type.toFitnessLessonBlockType(),
    zone = zone.toFitnessZone(),
    _maxPower = maxPowerInWatts.toFloat(),
    _minPower = minPowerInWatts.toFloat(),
    _maxCadence = maxCadenceInCyclesPerMinute.toFloat(),
    _minCadence = minCadenceInCyclesPerMinute.toFloat(),
    _maxHeartRate = maxHeartRateInCyclesPerMinute.toFloat(),
    _minHeartRate = minHeartRateInCyclesPerMinute.toFloat(),
)
