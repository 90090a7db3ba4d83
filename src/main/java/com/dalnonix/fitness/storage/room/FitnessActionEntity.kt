/*
 * Holds one recorded fitness action as an immutable value: its measured results, device and
 * software details, timing, and a flattened copy of the lesson it was performed against, all in
 * one flat row. Three boolean flags record pending upload, pending Google Fit sync and marking for
 * deletion alongside the data. Being a data class, it gets structural equals, hashCode and copy,
 * so changing any field means building a new instance.
 */
package com.dalnonix.fitness.storage.room

import android.net.Uri
import com.dalnonix.fitness.storage.DalnonixSubscriptionType
import com.dalnonix.fitness.storage.FitnessActionType
import com.dalnonix.fitness.storage.FitnessLessonLevel
import com.dalnonix.fitness.storage.FitnessLessonType
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID

/**
 * Lesson fields sit inline rather than in a nested object; only lessonUuid and lessonTitle are
 * non-null, so every action names its lesson while any other lesson detail may be absent.
 */
data class FitnessActionEntity(
    val rowId: Int,
    val userUuid: UUID,
    val uuid: UUID,
    val isUploadPending: Boolean,
    val isGoogleFitPending: Boolean,
    val isMarkedForDeleting: Boolean,
    val achievedFtp: Double,
    val achievedPercentage: Double,
    val cadenceDeviceName: String?,
    val cadencePoints: Double,
    val caloriesInKilocalories: Double,
    val distanceInMeters: Double,
    val duration: Duration,
    val hardwareInfoModel: String,
    val hardwareInfoOs: String,
    val hardwareInfoVersion: String,
    val heartRateDeviceName: String?,
    val intensityFactor: Double,
    val intensityPoints: Double,
    val polyline: String,
    val powerDeviceName: String?,
    val rating: Int,
    val samplingPeriod: Duration,
    val startTime: ZonedDateTime,
    val softwareInfo: String,
    val totalPoints: Double,
    val type: FitnessActionType,
    val uploadTime: Instant?,
    val url: Uri?,
    val userMaxHeartRateInCyclesPerMinute: Double,
    val userUpfInWatts: Double,
    // Lesson contained
    val lessonUuid: UUID,
    val lessonTitle: String,
    val lessonDescription: String?,
    val lessonDuration: Duration?,
    val lessonSubscriptionType: DalnonixSubscriptionType?,
    val lessonType: FitnessLessonType?,
    val lessonLevel: FitnessLessonLevel?,
    val lessonLocale: Locale?,
    val lessonSmallThumbnailUrl: Uri?,
    val lessonBigThumbnailUrl: Uri?,
    val lessonJsonUrl: Uri?,
    val lessonVideoUrl: Uri?,
    val lessonIndexOrder: Int?,
    val lessonInstructorAvatarUri: Uri?,
    val lessonInstructorName: String?,
    val lessonInstructorUuid: UUID?,
    val lessonRate: Float?,
    val lessonRateCount: Int?,
    val lessonTss: Float?,
    val lessonIntensityFactor: Float?,
    val lessonTrainingType: Int?,
)
