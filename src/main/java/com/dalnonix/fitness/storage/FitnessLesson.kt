/*
 * Holds one fitness lesson as a record that kotlinx.serialization can encode and decode, with
 * custom serializers on its Uri, Locale, Duration and UUID fields. A no-argument constructor
 * builds an empty lesson. Only subscriptionType and videoUrl are var, so only those two can be
 * reassigned after construction or decoding.
 */
package com.dalnonix.fitness.storage

import android.net.Uri
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.storage.serializers.DurationToSecondsSerializer
import com.dalnonix.fitness.storage.serializers.LocaleSerializer
import com.dalnonix.fitness.storage.serializers.UUIDSerializer
import com.dalnonix.fitness.storage.serializers.UriSerializer
import kotlinx.serialization.Serializable
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The primary constructor has no default values, so kotlinx.serialization treats every field as
 * required and fails decoding when any one is absent. The empty constructor uses empty Uris,
 * strings and lists, zero numbers, the Easy level, the None type, the Free subscription and
 * zeroUUID. Its locale is read from Locale.getDefault() at each call, so two empty lessons can
 * differ by device setting.
 */
@Serializable
class FitnessLesson(
  @Serializable(with = UriSerializer::class)
  val bigThumbnailUrl: Uri,
  val blocks: List<FitnessLessonBlock>,
  val description: String,
  @Serializable(with = DurationToSecondsSerializer::class)
  val duration: Duration,
  val indexOrder: Int,
  val instructor: FitnessInstructor,
  val intensityFactor: Float,
  @Serializable(with = UriSerializer::class)
  val jsonUrl: Uri,
  val level: FitnessLessonLevel,
  @Serializable(with = LocaleSerializer::class)
  val locale: Locale,
  val polyline: String,
  val rate: Float,
  val rateCount: Int,
  @Serializable(with = UriSerializer::class)
  val smallThumbnailUrl: Uri,
  var subscriptionType: DalnonixSubscriptionType,
  val title: String,
  val trainingType: Int,
  val tss: Float,
  val type: FitnessLessonType,
  @Serializable(with = UUIDSerializer::class)
  val uuid: UUID,
  @Serializable(with = UriSerializer::class)
  var videoUrl: Uri,
) {
  // Empty lesson with placeholder values.
  constructor() : this(
    bigThumbnailUrl = Uri.EMPTY,
    blocks = listOf(),
    description = "",
    duration = 0.toDuration(DurationUnit.SECONDS),
    indexOrder = 0,
    instructor = FitnessInstructor(),
    intensityFactor = 0f,
    jsonUrl = Uri.EMPTY,
    level = FitnessLessonLevel.Easy,
    locale = Locale.getDefault(),
    polyline = "",
    rate = 0f,
    rateCount = 0,
    smallThumbnailUrl = Uri.EMPTY,
    subscriptionType = DalnonixSubscriptionType.Free,
    title = "",
    trainingType = 0,
    tss = 0f,
    type = FitnessLessonType.None,
    uuid = zeroUUID,
    videoUrl = Uri.EMPTY,
  )
}
