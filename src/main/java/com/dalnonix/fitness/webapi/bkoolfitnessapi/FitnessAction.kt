/*
 * Models one completed fitness action as Gson reads it from JSON: SerializedName maps each wire
 * key to a Kotlin name, and the JsonAdapter annotations turn numbers into Duration and length
 * values. Gson builds the object through the no-argument constructor, so every initializer runs
 * first and any key missing from the JSON keeps its default. Setters are private, so once parsed
 * the values are read-only to other code. The nested FitnessLesson describes the lesson the action
 * followed, and samples holds the readings taken during it.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import android.net.Uri
import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.meters
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.webapi.serializers.CustomDurationLongMillisecondsSerializer
import com.dalnonix.fitness.webapi.serializers.CustomLengthLongMetersSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Suppress("SpellCheckingInspection")
public class FitnessAction {
  @SerializedName("activityUuid")
  public var uuid: UUID = zeroUUID; private set

  @SerializedName("userUuid")
  public var userUuid: UUID = zeroUUID; private set

  @SerializedName("classUuid")
  public var lessonUuid: UUID = zeroUUID; private set

  @SerializedName("className")
  public var lessonName: String = ""; private set

  @SerializedName("classType")
  public var lessonType: FitnessLessonType = FitnessLessonType.None; private set

  /**
   * The default 0.seconds equals 0.milliseconds, so the unit in the initializer has no effect on a
   * parsed value, which comes from the adapter.
   */
  @SerializedName("classDuration")
  public @JsonAdapter(CustomDurationLongMillisecondsSerializer::class) var lessonDuration = 0.seconds; private set

  /**
   * Nested lesson object; if fitnessClass is absent, this stays a fresh FitnessLesson with its own
   * defaults.
   */
  @SerializedName("fitnessClass")
  public var lesson: FitnessLesson = FitnessLesson(); private set

  @SerializedName("activityUrl")
  public var url: URL = emptyHttpURL; private set

  /**
   * Defaults to the current time at construction, so a missing startTime or uploadTime looks like
   * a real timestamp; FitnessLesson and FitnessActionPage.FitnessAction default their dates to the
   * epoch instead.
   */
  @SerializedName("startTime")
  public var startTime: Calendar = Calendar.getInstance(); private set

  @SerializedName("uploadTime")
  public var uploadTime: Calendar = Calendar.getInstance(); private set

  @SerializedName("activityDuration")
  public @JsonAdapter(CustomDurationLongMillisecondsSerializer::class) var duration = 0.milliseconds; private set

  @SerializedName("distance")
  public @JsonAdapter(CustomLengthLongMetersSerializer::class) var distance = 0.meters; private set

  @SerializedName("intensityFactor")
  public var intensityFactor: Float = 0F; private set

  @SerializedName("userUpf")
  public var userUpf: Float = 0F; private set

  @SerializedName("userHRMax")
  public var userMaxHeartRate: Int = 0; private set

  @SerializedName("ftpAchieved")
  public var achievedFtp: Int = 0; private set

  @SerializedName("percentAchieved")
  public var achievedPercentage: Int = 0; private set

  @SerializedName("calories")
  public var calories: Int = 0; private set

  @SerializedName("intensityPoints")
  public var intensityPoints: Int = 0; private set

  @SerializedName("cadencePoints")
  public var cadencePoints: Int = 0; private set

  @SerializedName("totalPoints")
  public var totalPoints: Int = 0; private set

  /**
   * Read from classMode; a missing value leaves Power, the first FitnessActionType constant.
   */
  @SerializedName("classMode")
  public var type: FitnessActionType = FitnessActionType.Power; private set

  @SerializedName("rating")
  public var rating: Int = 0; private set

  @SerializedName("softwareInfo")
  public var softwareInfo: String = ""; private set

  @SerializedName("powerDevice")
  public var powerDeviceName: String = ""; private set

  @SerializedName("pulseDevice")
  public var heartRateDeviceName: String = ""; private set

  @SerializedName("cadenceDevice")
  public var cadenceDeviceName: String = ""; private set

  @SerializedName("polyline")
  public var polyline: String = ""; private set

  @SerializedName("hardwareInfo")
  public var hardwareInfo: HardwareInfo = HardwareInfo(); private set

  /**
   * Per-sample readings; the list stays empty when the key is absent.
   */
  @SerializedName("samples")
  public var samples: List<FitnessActionSample> = emptyList(); private set

  /**
   * Read from sampleTime through the same duration adapter as the durations above.
   */
  @SerializedName("sampleTime")
  public @JsonAdapter(CustomDurationLongMillisecondsSerializer::class) var samplingPeriod = 0.milliseconds; private set

  /**
   * Lesson details embedded in an action. Title, description, videoUrl, both dates, lessonType,
   * subscriptionType and blocks are private with no accessor, so parsing fills them but nothing
   * outside this class can read them.
   */
  public class FitnessLesson {
    @SerializedName("uuid")
    public var uuid: UUID = zeroUUID; private set

    @SerializedName("title")
    private var title: String = ""

    @SerializedName("description")
    private var description: String = ""

    @SerializedName("videoUrl")
    private var videoUrl: Uri = Uri.EMPTY

    @SerializedName("smallThumbnailUrl")
    public var smallThumbnailUrl: URL = emptyHttpURL; private set

    @SerializedName("bigThumbnailUrl")
    public var bigThumbnailUrl: URL = emptyHttpURL; private set

    @SerializedName("jsonUrl")
    public var jsonUrl: URL = emptyHttpURL; private set

    /**
     * Starts at the epoch (timeInMillis 0) rather than now, so an absent creationDate or
     * lastDateDone parses as time zero.
     */
    @SerializedName("creationDate")
    private var creationDate: Calendar = Calendar.getInstance().apply { timeInMillis = 0 }

    @SerializedName("lastDateDone")
    private var lastDateDone: Calendar = Calendar.getInstance().apply { timeInMillis = 0 }

    @SerializedName("duration")
    public @JsonAdapter(CustomDurationLongMillisecondsSerializer::class) var duration = 0.seconds; private set

    @SerializedName("level")
    public var level: FitnessLessonLevel = FitnessLessonLevel.Easy; private set

    /**
     * Taken from the language key; if that key is absent, it stays Locale.ROOT.
     */
    @SerializedName("language")
    public var locale: Locale = Locale.ROOT; private set

    @SerializedName("classType")
    private var lessonType: FitnessLessonType = FitnessLessonType.None

    @SerializedName("polyline")
    public var polyline: String = ""; private set

    @SerializedName("subscriptionType")
    private var subscriptionType: DalnonixSubscriptionType = DalnonixSubscriptionType.Free

    @SerializedName("instructor")
    public var instructor: FitnessInstructor = FitnessInstructor(); private set

    @SerializedName("blocks")
    private var blocks: List<FitnessLessonBlock> = emptyList()

    /**
     * Gson uses this no-argument constructor, which lets the initializers above run.
     */
    public constructor()
  }

  /**
   * Gson creates instances through this no-argument constructor, which is why every field above
   * carries a default.
   */
  public constructor()
}
