/*
 * Rebuilds a FitnessAction from JSON text with Gson, descending into the embedded lesson, its
 * instructor and blocks, and the list of per-sample readings. Every member is read through
 * getOrNull, which turns a missing, JSON-null or unconvertible value into null, and each
 * assignment then supplies a default. A bad field therefore falls back on its own without stopping
 * the rest of the parse. Only the initial parse of the whole string is unguarded, so invalid JSON
 * or a non-object root still throws to the caller.
 */
package com.dalnonix.fitness.core.repository.room

import android.net.Uri
import androidx.core.net.toUri
import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.meters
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
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Public entry point; the string must hold a single JSON object at its root.
 */
fun getFitnessActionFromJson(jsonString: String): FitnessAction {
    // parseString throws on malformed text, and asJsonObject throws if the root is an array or
    // primitive; neither is caught here.
    val jsonObject = JsonParser.parseString(jsonString).asJsonObject
    return FitnessAction().apply {
        achievedPercentage = jsonObject.getOrNull("achieved") { it.asFloat } ?: 0F
        achievedFtp = jsonObject.getOrNull("achievedFtp") { it.asFloat } ?: 0F
        // Durations are stored as nanosecond counts, so 1500000000 becomes 1.5 s; a missing or
        // non-numeric value gives zero.
        activityDuration =
            jsonObject.getOrNull("activityDuration") { it.asLong.toDuration(DurationUnit.NANOSECONDS) }
                ?: 0.toDuration(DurationUnit.SECONDS)
        cadenceDeviceName = jsonObject.getOrNull("cadenceDeviceName") { it.asString }
        calories = jsonObject.getOrNull("calories") { it.asFloat } ?: 0F
        distance =
            jsonObject.getOrNull("distance") { it.asLong.meters } ?: 0.meters
        hardwareModel = jsonObject.getOrNull("hardwareModel") { it.asString } ?: ""
        hardwareOS = jsonObject.getOrNull("hardwareOS") { it.asString } ?: ""
        hardwareVersion = jsonObject.getOrNull("hardwareVersion") { it.asString } ?: ""
        heartRateDeviceName = jsonObject.getOrNull("heartRateDeviceName") { it.asString }
        intensityFactor = jsonObject.getOrNull("intensityFactor") { it.asDouble } ?: 0.0
        intensityPoints = jsonObject.getOrNull("intensityPoints") { it.asInt } ?: 0
        // If "lesson" is not an object, asJsonObject throws inside the block, getOrNull catches
        // it, and an empty FitnessLesson is used.
        lesson = jsonObject.getOrNull("lesson") {
            getFitnessLessonFromJson(it.asJsonObject)
        } ?: FitnessLesson()
        lessonDuration =
            jsonObject.getOrNull("lessonDuration") { it.asLong.toDuration(DurationUnit.NANOSECONDS) }
                ?: 0.toDuration(DurationUnit.SECONDS)
        lessonName = jsonObject.getOrNull("lessonName") { it.asString } ?: ""
        // valueOf matches enum names exactly and case-sensitively; an unknown name throws, which
        // is caught, giving Normal. The lesson's own type defaults to None instead.
        lessonType = jsonObject
            .getOrNull("lessonType") { FitnessLessonType.valueOf(it.asString) } ?: FitnessLessonType.Normal
        // A malformed UUID string throws in fromString and ends as zeroUUID, the same result as a
        // missing one.
        lessonUuid =
            jsonObject.getOrNull("lessonUuid") { UUID.fromString(it.asString) } ?: zeroUUID
        // The polyline is kept as a string member and passed to getFitnessPolylineFromJson; any
        // failure there yields the empty polyline.
        polyline = jsonObject.getOrNull("polyline") {
            getFitnessPolylineFromJson(it.asString)
        } ?: FitnessLessonPolyline.empty
        powerDeviceName = jsonObject.getOrNull("powerDeviceName") { it.asString }
        rating = jsonObject.getOrNull("rating") { it.asInt } ?: 0
        sampleTime = jsonObject.getOrNull("sampleTime") { it.asLong.toDuration(DurationUnit.NANOSECONDS) }
            ?: 0.toDuration(DurationUnit.SECONDS)
        // One element that is not an object makes the whole mapping throw, so the entire list
        // falls back to empty rather than just skipping that sample.
        samples = jsonObject
            .getOrNull("samples") { j ->
                j.asJsonArray.map { getFitnessActionSampleFromJson(it.asJsonObject) }
            } ?: listOf()
        softwareInfo = jsonObject.getOrNull("softwareInfo") { it.asString } ?: ""
        // Expects an ISO-8601 zoned timestamp; a missing or unparsable value becomes the current
        // time, so repeated parses of the same input can differ.
        startTime = jsonObject.getOrNull("startTime") { ZonedDateTime.parse(it.asString) } ?: ZonedDateTime.now()
        totalPoints = jsonObject.getOrNull("totalPoints") { it.asInt } ?: 0
        type = jsonObject.getOrNull("type") { FitnessActionType.valueOf(it.asString) } ?: FitnessActionType.Power
        uploadTimeMillis = jsonObject.getOrNull("uploadTimeMillis") { it.asLong } ?: 0L
        // The URL constructor throws for strings without a known protocol; those become
        // emptyHttpURL.
        url = jsonObject.getOrNull("url") { URL(it.asString) } ?: emptyHttpURL
        userMaxHeartRate = jsonObject.getOrNull("userMaxHeartRate") { it.asFloat } ?: 0F
        userUpf = jsonObject.getOrNull("userUpf") { it.asDouble } ?: 0.0
        userUuid = jsonObject.getOrNull("userUuid") { UUID.fromString(it.asString) } ?: zeroUUID
        uuid = jsonObject.getOrNull("uuid") { UUID.fromString(it.asString) } ?: zeroUUID
    }
}

/**
 * Unlike the other parsers, absent readings default to NaN rather than zero, so a missing sensor
 * value stays distinguishable from a real zero reading.
 */
private fun getFitnessActionSampleFromJson(json: JsonObject): FitnessActionSample {
    return FitnessActionSample().apply {
        cadence = json.getOrNull("cadence") { it.asFloat } ?: Float.NaN
        heartRate = json.getOrNull("heartRate") { it.asFloat } ?: Float.NaN
        power = json.getOrNull("power") { it.asFloat } ?: Float.NaN
        speed = json.getOrNull("speed") { it.asFloat } ?: Float.NaN
        // Sample time is read as nanoseconds, like the action and lesson durations.
        time = json.getOrNull("time") { it.asLong.toDuration(DurationUnit.NANOSECONDS) }
            ?: 0.toDuration(DurationUnit.SECONDS)
    }
}

/**
 * Builds the nested instructor object; fields missing from it fall back one by one.
 */
private fun getFitnessInstructorFromJson(json: JsonObject): FitnessInstructor {
    return FitnessInstructor().apply {
        name = json.getOrNull("name") { it.asString } ?: ""
        uuid = json.getOrNull("uuid") { UUID.fromString(it.asString) } ?: zeroUUID
        // toUri wraps Uri.parse, which does not validate, so any string is accepted; only a
        // non-string element falls back to Uri.EMPTY.
        avatarUrl =
            json.getOrNull("avatarUrl") { it.asString.toUri() } ?: Uri.EMPTY
    }
}

/**
 * Parses one lesson block. Zone type and Zone1 are the defaults when names are absent or unknown.
 */
private fun getFitnessLessonBlockFromJson(json: JsonObject): FitnessLessonBlock {
    return FitnessLessonBlock().apply {
        duration =
            json.getOrNull("duration") { it.asLong.toDuration(DurationUnit.NANOSECONDS) }
                ?: 0.toDuration(DurationUnit.SECONDS)
        type = json.getOrNull("type") { FitnessLessonBlockType.valueOf(it.asString) }
            ?: FitnessLessonBlockType.Zone
        zone = json.getOrNull("zone") { FitnessZone.valueOf(it.asString) }
            ?: FitnessZone.Zone1
        // Each min/max limit defaults to 0 on its own, so a block can end up with a max below its
        // min.
        maxPower = json.getOrNull("maxPower") { it.asFloat } ?: 0.0F
        minPower = json.getOrNull("minPower") { it.asFloat } ?: 0.0F
        maxCadence = json.getOrNull("maxCadence") { it.asFloat } ?: 0.0F
        minCadence = json.getOrNull("minCadence") { it.asFloat } ?: 0.0F
        maxHeartRate = json.getOrNull("maxHeartRate") { it.asFloat } ?: 0.0F
        minHeartRate = json.getOrNull("minHeartRate") { it.asFloat } ?: 0.0F
    }
}

/**
 * Builds the lesson stored inside an action. The nested instructor object and the flat
 * instructorName, instructorUuid and instructorAvatar fields are read independently and are not
 * checked against each other.
 */
private fun getFitnessLessonFromJson(json: JsonObject): FitnessLesson {
    return FitnessLesson().apply {
        instructor = json.getOrNull("instructor") {
            getFitnessInstructorFromJson(it.asJsonObject)
        } ?: FitnessInstructor()
        uuid = json.getOrNull("uuid") { UUID.fromString(it.asString) } ?: zeroUUID
        title = json.getOrNull("title") { it.asString } ?: ""
        description = json.getOrNull("description") { it.asString } ?: ""
        type = json.getOrNull("type") { FitnessLessonType.valueOf(it.asString) }
            ?: FitnessLessonType.None
        // The string goes to the Locale constructor as a language code and is not parsed as a tag,
        // so "en" works as expected.
        locale = json.getOrNull("locale") { Locale(it.asString) } ?: Locale.ROOT
        level = json.getOrNull("level") { FitnessLessonLevel.valueOf(it.asString) }
            ?: FitnessLessonLevel.Easy
        instructorName = json.getOrNull("instructorName") { it.asString } ?: ""
        instructorUuid = json.getOrNull("instructorUuid") { UUID.fromString(it.asString) } ?: zeroUUID
        instructorAvatar =
            json.getOrNull("instructorAvatar") { it.asString.toUri() } ?: Uri.EMPTY
        duration =
            json.getOrNull("duration") { it.asLong.toDuration(DurationUnit.NANOSECONDS) }
                ?: 0.toDuration(DurationUnit.SECONDS)
        // As with samples, one non-object entry empties the whole block list.
        blocks = json.getOrNull("blocks") { j ->
            j.asJsonArray.map {
                getFitnessLessonBlockFromJson(it.asJsonObject)
            }
        } ?: listOf()
        // Lessons without a valid subscription type are treated as Premium.
        subscriptionType = json
            .getOrNull("subscriptionType") { DalnonixSubscriptionType.valueOf(it.asString) }
            ?: DalnonixSubscriptionType.Premium
        smallThumbnailUrl = json.getOrNull("smallThumbnailUrl") { it.asString.toUri() } ?: Uri.EMPTY
        bigThumbnailUrl =
            json.getOrNull("bigThumbnailUrl") { it.asString.toUri() } ?: Uri.EMPTY
        videoUrl =
            json.getOrNull("videoUrl") { it.asString.toUri() } ?: Uri.EMPTY
        polyline = json.getOrNull("polyline") {
            getFitnessPolylineFromJson(it.asString)
        } ?: FitnessLessonPolyline.empty
        indexOrder = json.getOrNull("indexOrder") { it.asInt } ?: 0
        rate = json.getOrNull("rate") { it.asFloat } ?: 0F
        rateCount = json.getOrNull("rateCount") { it.asInt } ?: 0
        jsonUrl = json.getOrNull("jsonUrl") { it.asString.toUri() } ?: Uri.EMPTY
        tss = json.getOrNull("tss") { it.asFloat } ?: 0F
        intensityFactor = json.getOrNull("intensityFactor") { it.asFloat } ?: 0F
        // Kept as a raw integer; no enum mapping is applied.
        trainingType = json.getOrNull("trainingType") { it.asInt } ?: 0
    }
}

// Null when the member is missing, is JSON null, or cannot be converted by [block].
private fun <T> JsonObject.getOrNull(memberName: String, block: (JsonElement) -> T): T? {
    // Catches any Exception thrown by the lookup or by block, so a conversion error in one member
    // never escapes to the field assignments.
    return try {
        // get returns null for an absent member, and the JSON-null check below maps an explicit
        // null to Kotlin null too, so block only ever sees real values.
        this.get(memberName)
            ?.let { if (it.isJsonNull) null else it }
            ?.let(block)
    } catch (e: Exception) {
        null
    }
}
