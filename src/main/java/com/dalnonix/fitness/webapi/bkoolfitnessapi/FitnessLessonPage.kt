/*
 * Holds one page of the lesson list as Gson reads it: the lessons under "classes", plus page
 * number, page size and total count. Inside this class, the nested FitnessLesson shadows the
 * top-level FitnessLesson, so lessons holds the shorter entry type, which has no blocks or
 * videoUrl. All setters are private, so Gson fills the fields, and absent keys keep their
 * initializers.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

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

public class FitnessLessonPage {

    /**
     * A lesson entry; similar to the [FitnessLesson] class, but holds less information.
     */
    public class FitnessLesson {

        @SerializedName("uuid")
        public var uuid: UUID = zeroUUID
            private set

        @SerializedName("title")
        public var title: String = ""
            private set

        @SerializedName("duration")
        @JsonAdapter(CustomDurationLongMillisecondsSerializer::class)
        public var duration: Duration = 0.seconds
            private set

        @SerializedName("subscriptionType")
        public var subscriptionType: DalnonixSubscriptionType = DalnonixSubscriptionType.Free
            private set

        @SerializedName("classType")
        public var lessonType: FitnessLessonType = FitnessLessonType.None
            private set

        @SerializedName("level")
        public var level: FitnessLessonLevel = FitnessLessonLevel.Easy
            private set

        @SerializedName("language")
        public var locale: Locale = Locale.ROOT
            private set

        @SerializedName("polyline")
        public var polyline: String = ""
            private set

        @SerializedName("smallThumbnailUrl")
        public var smallThumbnailUrl: URL = emptyHttpURL
            private set

        @SerializedName("bigThumbnailUrl")
        public var bigThumbnailUrl: URL = emptyHttpURL
            private set

        @SerializedName("jsonUrl")
        public var jsonUrl: URL = emptyHttpURL
            private set

        /**
         * Nullable here, unlike the Int in the full FitnessLesson, so a JSON null can be stored
         * and readers must handle it.
         */
        @SerializedName("indexOrder")
        public var indexOrder: Int? = 0
            private set

        @SerializedName("instructor")
        public var instructor: FitnessInstructor = FitnessInstructor()
            private set

    }

    /**
     * The element type resolves to the nested FitnessLesson. Keys the entry does not declare, such
     * as blocks, are skipped by Gson when it reads an entry.
     */
    @SerializedName("classes")
    public var lessons: List<FitnessLesson> = listOf()
        private set

    @SerializedName("page")
    public var pageNumber: Int = 0
        private set

    @SerializedName("pageSize")
    public var pageSize: Int = 0
        private set

    @SerializedName("total")
    public var totalLessonCount = 0
        private set

}
