/*
 * Fetches fitness lessons for the domain layer, with local storage as the source of every returned
 * result. Each public method first tries to refresh storage from the web API and swallows any
 * failure except cancellation. It then reads back from storage, so results still arrive when
 * offline. Page requests go through callWithBearerReTry, which needs a logged-in session, and only
 * an unfiltered API page is written to storage. Lessons read back are reordered by sortLessons so
 * that stored exhibition lessons come first.
 */
package com.dalnonix.fitness.repository

import android.net.Uri
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonOptionsJv
import com.dalnonix.fitness.domain.entity.FitnessLessonPage
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.storage.FitnessLessonStorage
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonSorting
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

class FitnessLessonRepositoryImplOffline(
    private val userSession: StateFlow<UserSession>,
    private val fitnessApi: DalnonixFitnessApi,
    private val callHelper: CallHelper,
    private val fitnessLessonStorage: FitnessLessonStorage
) : FitnessLessonRepository {

    /**
     * Throws before any network call when the session is UserSession.none. Inside the page methods
     * this exception is swallowed like a network error, so the page is still built from storage.
     */
    private suspend fun <T> callWithBearerReTry(call: suspend (bearer: String) -> T): T {
        if (userSession.value == UserSession.none)
            throw IllegalStateException("No user logged")
        return callHelper.callWithBearerReTry(call)
    }

    /**
     * Puts the lessons whose uuids storage lists as exhibition lessons first, in that stored
     * order, followed by the rest in their original order. For example, lessons A,B,C with
     * exhibition list [C] give C,A,B.
     */
    private suspend fun sortLessons(lessons: List<FitnessLesson>): List<FitnessLesson> {
        val exhibitionLessons = fitnessLessonStorage.getExhibitionLessons()
        val orderedLessons = mutableListOf<FitnessLesson>()
        // first requires each exhibition uuid to be among the given lessons, otherwise it throws.
        // The callers' outer catch returns that exception as a failed Result.
        exhibitionLessons.forEach { lessonUuid ->
            orderedLessons.add(lessons.first { it.uuid == lessonUuid })
        }

        val notExhibitionLessons = lessons.filter { lesson ->
            orderedLessons.none { it.uuid == lesson.uuid }
        }

        orderedLessons.addAll(notExhibitionLessons)

        return orderedLessons
    }

    /**
     * Success means the lesson is in storage after the refresh attempt: a fresh API copy if the
     * call worked, else a previously saved one.
     */
    override suspend fun getFitnessLesson(url: Uri): Result<FitnessLesson> = try {
        try {
            val fitnessLesson = fitnessApi.getFitnessLesson(URI(url.toString())).toFitnessLesson()

            fitnessLessonStorage.saveFitnessLesson(fitnessLesson.toStorageFitnessLesson())
        } catch (e: CancellationException) {
            throw e
        }
        catch (e: Exception) {
            // Fall back to the locally stored lesson
        }

        // A lesson missing from storage becomes a failed Result through the outer catch.
        val lesson = fitnessLessonStorage.loadFitnessLesson(url)
            ?.toFitnessLesson() ?: throw Exception("Fitness lesson not found locally")
        Result.success(lesson)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        filter: FitnessLessonFilter
    ): Result<FitnessLessonPage> = try {
        // Refresh the local storage from the API; the page is always built from local storage
        try {
            callWithBearerReTry { bearerToken ->
                val instructors = filter.fitnessInstructors.map { it.uuid }
                val durations = filter.lessonDurations.map { toApiFitnessLessonDuration(it) }
                val levels = filter.lessonLevels.map { toApiFitnessLessonLevel(it) }
                val locales = filter.locales.toList()
                val sorting =
                    filter.sortingOption?.let { sortingOption ->
                        FitnessLessonSorting().apply {
                            option = toApiFitnessLessonSortingOption(sortingOption)
                            direction = toApiFitnessLessonSortingDirection(filter.sortingDirection)
                        }
                    }
                fitnessApi.getFitnessLessonPage(
                    page = page,
                    pageSize = pageSize,
                    fitnessInstructorUuids = instructors,
                    lessonDurations = durations,
                    lessonLevels = levels,
                    locales = locales,
                    sorting = sorting,
                    authorization = bearerToken
                ).toFitnessLessonPage().apply {
                    // Only an unfiltered page is saved, so filtered results never enter the stored
                    // list that later pages are built from.
                    if (filter.isEmpty)
                        fitnessLessonStorage.saveFitnessLessons(lessons.map { it.toStorageFitnessLesson() })
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { }

        // The page holds every stored lesson rather than a slice. page and pageSize are only
        // copied into the result, and totalLessonCount is the number of stored lessons.
        val allLessons = fitnessLessonStorage.loadFitnessLessons().map { it.toFitnessLesson() }
        val orderedLessons = sortLessons(allLessons)

        Result.success(FitnessLessonPage().apply {
            lessons = orderedLessons
            pageNumber = page
            this.pageSize = pageSize
            totalLessonCount = allLessons.size
        })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Same flow as the FitnessLessonFilter overload, but the options are sent as a query map, and
     * a null filter sends an empty map.
     */
    override suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        filter: FitnessLessonOptionsJv?
    ): Result<FitnessLessonPage> = try {
        // Refresh the local storage from the API; the page is always built from local storage
        try {
            callWithBearerReTry { bearerToken ->
                fitnessApi.getFitnessLessonPage(
                    page = page,
                    pageSize = pageSize,
                    options = filter?.let { toQueryMap(it) } ?: emptyMap(),
                    authorization = bearerToken
                ).toFitnessLessonPage().apply {
                    // A null filter, or one whose query map is empty, counts as unfiltered, and
                    // only then is the fetched page saved to storage.
                    if (filter?.let { toQueryMap(it) }.isNullOrEmpty())
                        fitnessLessonStorage.saveFitnessLessons(lessons.map { it.toStorageFitnessLesson() })
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) { }

        val allLessons = fitnessLessonStorage.loadFitnessLessons().map { it.toFitnessLesson() }
        val orderedLessons = sortLessons(allLessons)

        Result.success(FitnessLessonPage().apply {
            lessons = orderedLessons
            pageNumber = page
            this.pageSize = pageSize
            totalLessonCount = allLessons.size
        })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

}
