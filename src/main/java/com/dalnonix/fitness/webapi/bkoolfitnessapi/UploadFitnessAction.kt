/*
 * Holds a finished workout as Gson-mapped fields: identities, timing, recorded samples, scores,
 * device names, user metrics and an embedded copy of the lesson that was followed. Every property
 * is a mutable var with a non-null default, so a new instance can be filled field by field before
 * it is serialized, and any key missing on deserialization keeps its default. The time, length and
 * duration fields are written through their @JsonAdapter serializers, not Gson's reflective
 * handling.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import android.net.Uri
import com.dalnonix.fitness.basic.Length
import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.meters
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.webapi.serializers.CustomCalendarTimestampSerializer
import com.dalnonix.fitness.webapi.serializers.CustomDurationLongMillisecondsSerializer
import com.dalnonix.fitness.webapi.serializers.CustomLengthLongMetersSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class UploadFitnessAction {
    @SerializedName("activityUuid")
    var uuid: UUID = zeroUUID

    @SerializedName("classMode")
    var type: FitnessActionType = FitnessActionType.Power

    /**
     * Defaults to the epoch instant in the device's default time zone; the adapter decides how the
     * instant is written.
     */
    @SerializedName("startTime")
    @JsonAdapter(CustomCalendarTimestampSerializer::class)
    var startTime: Calendar = Calendar.getInstance().apply { timeInMillis = 0 }

    @SerializedName("distance")
    @JsonAdapter(CustomLengthLongMetersSerializer::class)
    var distance: Length = 0.meters

    /**
     * samplingPeriod should be read together with samples: it is the spacing between consecutive
     * entries, and zero leaves that spacing undefined.
     */
    @SerializedName("sampleTime")
    @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
    var samplingPeriod: Duration = 0.milliseconds

    @SerializedName("activityDuration")
    @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
    var duration: Duration = 0.milliseconds

    /**
     * Serialized as a JSON array in list order; the empty default writes [] rather than omitting
     * the key.
     */
    @SerializedName("samples")
    var samples: List<FitnessActionSample> = emptyList()

    @SerializedName("ftpAchieved")
    var achievedFtp: Int = 0

    @SerializedName("percentAchieved")
    var achievedPercentage: Int = 0

    @SerializedName("cadencePoints")
    var cadencePoints: Int = 0

    @SerializedName("calories")
    var calories: Int = 0

    @SerializedName("intensityFactor")
    var intensityFactor: Float = 0.0f

    @SerializedName("intensityPoints")
    var intensityPoints: Int = 0

    @SerializedName("rating")
    var rating: Int = 0

    @SerializedName("totalPoints")
    var totalPoints: Int = 0

    /**
     * Device names and the info strings default to empty, so an unset device is sent as "" rather
     * than null.
     */
    @SerializedName("powerDevice")
    var powerDeviceName: String = ""

    @SerializedName("cadenceDevice")
    var cadenceDeviceName: String = ""

    @SerializedName("pulseDevice")
    var heartRateDeviceName: String = ""

    @SerializedName("softwareInfo")
    var softwareInfo: String = ""

    @SerializedName("hardwareInfo")
    var hardwareInfo: HardwareInfo = HardwareInfo()

    /**
     * uploadTime starts at the epoch like startTime and stays there unless the caller sets it.
     */
    @SerializedName("uploadTime")
    @JsonAdapter(CustomCalendarTimestampSerializer::class)
    var uploadTime: Calendar = Calendar.getInstance().apply { timeInMillis = 0 }

    @SerializedName("userUuid")
    var userUuid: UUID = zeroUUID

    @SerializedName("userHRMax")
    var userMaxHeartRate: Int = 0

    @SerializedName("userUpf")
    var userUpf: Int = 0

    @SerializedName("classUuid")
    var lessonUuid: UUID = zeroUUID

    @SerializedName("className")
    var lessonName: String = ""

    @SerializedName("classType")
    var lessonType: FitnessLessonType = FitnessLessonType.None

    /**
     * Starts from seconds while the sibling durations start from milliseconds; both are zero, and
     * the adapter sets the wire unit either way.
     */
    @SerializedName("classDuration")
    @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
    var lessonDuration: Duration = 0.seconds

    /**
     * Inside this class the name resolves to the nested FitnessLesson below, which shadows any
     * package-level class of the same name, so the upload embeds this copy.
     */
    @SerializedName("fitnessClass")
    var lesson: FitnessLesson = FitnessLesson()

    /**
     * Mirrors a lesson's metadata for embedding in the upload; its keys such as classType and
     * intensityFactor sit in their own JSON object, so they don't clash with the same keys on the
     * outer class.
     */
    class FitnessLesson {
        @SerializedName("uuid")
        var uuid: UUID = zeroUUID

        @SerializedName("title")
        var title: String = ""

        @SerializedName("description")
        var description: String = ""

        @SerializedName("duration")
        @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
        var duration: Duration = 0.seconds

        @SerializedName("rate")
        var rate: Int = 0

        @SerializedName("rateCount")
        var rateCount: Int = 0

        @SerializedName("indexOrder")
        var indexOrder: Int = 0

        @SerializedName("trainingType")
        var trainingType: Int = 0

        @SerializedName("tss")
        var tss: Float = 0.0f

        @SerializedName("subscriptionType")
        var subscriptionType: DalnonixSubscriptionType = DalnonixSubscriptionType.Free

        @SerializedName("classType")
        var lessonType: FitnessLessonType = FitnessLessonType.None

        @SerializedName("level")
        var level: FitnessLessonLevel = FitnessLessonLevel.Easy

        @SerializedName("intensityFactor")
        var intensityFactor: Float = 0.0f

        @SerializedName("language")
        var locale: Locale = Locale.ROOT

        @SerializedName("polyline")
        var polyline: String = ""

        @SerializedName("smallThumbnailUrl")
        var smallThumbnailUrl: URL = emptyHttpURL

        @SerializedName("bigThumbnailUrl")
        var bigThumbnailUrl: URL = emptyHttpURL

        @SerializedName("jsonUrl")
        var jsonUrl: URL = emptyHttpURL

        // videoUrl is an android.net.Uri, while the thumbnail and JSON links are java.net.URL, so
        // each kind needs its own conversion when serialized.
        @SerializedName("videoUrl")
        var videoUrl: Uri = Uri.EMPTY

        @SerializedName("instructor")
        var instructor: FitnessInstructor = FitnessInstructor()

        // Written as a nested array in list order; an empty list sends [].
        @SerializedName("blocks")
        var blocks: List<FitnessLessonBlock> = emptyList()
    }
}
