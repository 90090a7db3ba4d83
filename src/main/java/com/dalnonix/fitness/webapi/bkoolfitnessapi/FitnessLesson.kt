/*
 * Holds one lesson as Gson reads it from JSON. Each property is bound to its JSON key by
 * @SerializedName, and durations go through CustomDurationLongMillisecondsSerializer. Every setter
 * is private, so other code can only read the values, while Gson writes the fields directly. A key
 * missing from the JSON leaves its property at the initializer, such as zeroUUID, emptyHttpURL,
 * Locale.ROOT or an empty string. The lesson's segments are held in blocks as FitnessLessonBlock
 * entries.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import android.net.Uri
import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.webapi.serializers.CustomDurationLongMillisecondsSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public class FitnessLesson {

    @SerializedName("uuid")
    public var uuid: UUID = zeroUUID
        private set

    /**
     * Gson keeps the order of the JSON array, and an absent key leaves an empty list.
     */
    @SerializedName("blocks")
    public var blocks: List<FitnessLessonBlock> = listOf()
        private set

    @SerializedName("classType")
    public var lessonType: FitnessLessonType = FitnessLessonType.None
        private set

    @SerializedName("duration")
    @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
    public var duration: Duration = 0.seconds
        private set

    @SerializedName("indexOrder")
    public var indexOrder = 0
        private set

    @SerializedName("instructor")
    public var instructor: FitnessInstructor = FitnessInstructor()
        private set

    @SerializedName("jsonUrl")
    public var jsonUrl: URL = emptyHttpURL
        private set

    @SerializedName("language")
    public var locale: Locale = Locale.ROOT
        private set

    @SerializedName("polyline")
    public var polyline: String = ""
        private set

    @SerializedName("subscriptionType")
    public var subscriptionType: DalnonixSubscriptionType = DalnonixSubscriptionType.Free
        private set

    @SerializedName("title")
    public var title: String = ""
        private set

    @SerializedName("bigThumbnailUrl")
    public var bigThumbnailUrl: URL = emptyHttpURL
        private set

    @SerializedName("level")
    public var level: FitnessLessonLevel = FitnessLessonLevel.Easy
        private set

    /**
     * Unlike the thumbnail and JSON links, this link is an android.net.Uri and starts as Uri.EMPTY
     * rather than emptyHttpURL.
     */
    @SerializedName("videoUrl")
    public var videoUrl: Uri = Uri.EMPTY
        private set

    @SerializedName("smallThumbnailUrl")
    public var smallThumbnailUrl: URL = emptyHttpURL
        private set

}
