/*
 * Keeps lessons as JSON files in the app's external files directory. When a file is missing or
 * unreadable, it falls back to raw resources bundled with the app. Every loaded lesson passes
 * through transformSubscriptionType, which marks lessons listed in the exhibition_lessons
 * resource. Single lessons also get a bundled video URI when a matching resource exists. The
 * exhibition UUID list is read once and then cached in a field.
 */
package com.dalnonix.fitness.storage

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.util.UUID

class FitnessLessonStorageImpl(
    private val context: Context,
) : FitnessLessonStorage {
    private val filename = "FitnessLessonStorageImpl-lessons.json"
    private val lessonsFile = File(context.getExternalFilesDir(null), filename)
    /**
     * Null until getExhibitionLessons first runs; it then holds the parsed list, or an empty list
     * if reading failed.
     */
    private var exhibitionLessonUuids: List<UUID>? = null

    override suspend fun loadFitnessLessons(): List<FitnessLesson> {
        val lessons = try {
            Json.decodeFromString<List<FitnessLesson>>(lessonsFile.readText())
        } catch (e: Exception) {
            // Any failure, such as a missing file or bad JSON, falls back to
            // initial_fitness_lessons. An error while parsing that resource is not caught and
            // leaves the method.
            Log.e("FitnessLessonStorage", e.message, e)
            val identifier =
                context.resources.getIdentifier("initial_fitness_lessons", "raw", context.packageName)
            if (identifier != 0) {
                Json.decodeFromString<List<FitnessLesson>>(
                    context.resources.openRawResource(identifier)
                        .bufferedReader().use { it.readText() }
                )
            } else {
                emptyList()
            }
        }
        return lessons.map { transformSubscriptionType(it) }
    }

    override suspend fun saveFitnessLessons(lessons: List<FitnessLesson>) {
        // Overwrites the whole file that loadFitnessLessons reads first.
        lessonsFile.writeText(Json.encodeToString(lessons))
    }

    override suspend fun loadFitnessLesson(url: Uri): FitnessLesson? {
        val lastPathSegment = url.lastPathSegment ?: return null
        // Keeps the text before the first dot and turns dashes into underscores. For example,
        // "1a2b-3c.json" becomes "lesson_1a2b_3c", the form saveFitnessLesson writes and a valid
        // Android resource name.
        val lessonFileName = lastPathSegment.split(".")[0]

        val prefixedFileName = "lesson_${lessonFileName.replace("-", "_")}"

        val externalFileName = "$prefixedFileName.json"

        val lesson = try {
            Json.decodeFromString<FitnessLesson?>(
                File(context.getExternalFilesDir(null), externalFileName)
                    .readText()
            )
        } catch (e: Exception) {
            Log.e("FitnessLessonStorage", e.message, e)
            // If the external file is absent, the same name is tried as a raw resource. An
            // identifier of 0 makes openRawResource throw, and the inner catch turns that into
            // null.
            try {
                val identifier =
                context.resources.getIdentifier(prefixedFileName, "raw", context.packageName)
                Json.decodeFromString<FitnessLesson?>(
                    context.resources.openRawResource(identifier)
                        .bufferedReader().use { it.readText() }
                )
            } catch (e: Exception) {
                Log.e("FitnessLessonStorage", e.message, e)
                null
            }
        }

        // Only lessons loaded here get the video URI; loadFitnessLessons does not apply it.
        return lesson?.let(::transformVideoUrl)
            ?.let { transformSubscriptionType(it) }
    }

    override suspend fun saveFitnessLesson(lesson: FitnessLesson) {
        // Mirrors the name loadFitnessLesson derives, so a URL whose last segment is this UUID
        // finds the saved file.
        val lessonFileName = "lesson_${lesson.uuid.toString().replace("-", "_")}.json"
        val destFile = File(context.getExternalFilesDir(null), lessonFileName)
        destFile.writeText(Json.encodeToString(lesson))
    }

    override suspend fun getExhibitionLessons(): List<UUID> {
        // Otherwise it reads a JSON string array from exhibition_lessons and parses each entry as
        // a UUID.
        return exhibitionLessonUuids ?: try {
            val identifier =
                context.resources.getIdentifier("exhibition_lessons", "raw", context.packageName)
            context.resources.openRawResource(identifier).bufferedReader().use { it.readText() }
                .let { Json.decodeFromString<List<String>>(it) }
                .map { UUID.fromString(it) }
        } catch (e: Exception) {
            // A missing resource or any malformed UUID gives an empty list. That empty list is
            // cached too, so the read is not retried.
            emptyList<UUID>()
        }.also { exhibitionLessonUuids = it }
    }

    private fun transformVideoUrl(lesson: FitnessLesson): FitnessLesson {
        val lessonVideoFileName = "video_${lesson.uuid.toString().replace("-", "_")}"
        val identifier =
            context.resources.getIdentifier(lessonVideoFileName, "raw", context.packageName)
        // Without a bundled video, the lesson's current videoUrl is left unchanged.
        if (identifier != 0) {
            lesson.videoUrl = RawResourceDataSource.buildRawResourceUri(identifier)
        }
        return lesson
    }

    /**
     * Changes and returns the same lesson object. The first call triggers the one-time exhibition
     * list read.
     */
    private suspend fun transformSubscriptionType(lesson: FitnessLesson): FitnessLesson {
        if (getExhibitionLessons().contains(lesson.uuid)) {
            lesson.subscriptionType = DalnonixSubscriptionType.Exhibition
        }
        return lesson
    }
}
