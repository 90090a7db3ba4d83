/*
 * Models one page of a paged list of actions as Gson reads it: the items on the page plus the page
 * number, total and page size. Each item is a nested summary type that reuses the top-level
 * FitnessAction keys but leaves out the lesson, samples, device names, calories, heart-rate and
 * rating fields. Any key missing from the JSON keeps its initializer value.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.webapi.serializers.CustomDurationLongMillisecondsSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.Calendar
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

@Suppress("SpellCheckingInspection")
public class FitnessActionPage {
  /**
   * Inside this class the name FitnessAction resolves to the nested summary class below, not the
   * top-level FitnessAction, so each element has only the summary fields.
   */
  @SerializedName("activities")
  public var actions: List<FitnessAction> = emptyList(); private set

  @SerializedName("page")
  public var pageNumber: Int = 0; private set

  /**
   * total comes from its own key and is not derived from actions.size; all three counters stay 0
   * when their keys are missing.
   */
  @SerializedName("total")
  public var totalActionCount: Int = 0; private set

  @SerializedName("pageSize")
  public var pageSize: Int = 0; private set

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

    @SerializedName("classDuration")
    public @JsonAdapter(CustomDurationLongMillisecondsSerializer::class) var lessonDuration = 0.seconds; private set

    @SerializedName("activityUrl")
    public var url: URL = emptyHttpURL; private set

    /**
     * Defaults to the epoch here, whereas the top-level FitnessAction defaults startTime and
     * uploadTime to the current time.
     */
    @SerializedName("startTime")
    public var startTime: Calendar = Calendar.getInstance().apply { timeInMillis = 0 }; private set

    @SerializedName("uploadTime")
    public var uploadTime: Calendar = Calendar.getInstance().apply { timeInMillis = 0 }; private set

    @SerializedName("ftpAchieved")
    public var achievedFtp: Int = 0; private set

    @SerializedName("percentAchieved")
    public var achievedPercentage: Int = 0; private set

    @SerializedName("intensityPoints")
    public var intensityPoints: Int = 0; private set

    @SerializedName("cadencePoints")
    public var cadencePoints: Int = 0; private set

    @SerializedName("totalPoints")
    public var totalPoints: Int = 0; private set

    /**
     * Private with no getter: parsed from classMode but not readable from outside, unlike the
     * public type in the top-level FitnessAction.
     */
    @SerializedName("classMode")
    private var type: FitnessActionType = FitnessActionType.Power

    @SerializedName("polyline")
    public var polyline: String = ""; private set

    public constructor()
  }

  public constructor()
}
