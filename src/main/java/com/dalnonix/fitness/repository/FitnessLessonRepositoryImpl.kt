/*
 * Fetches single fitness lessons and pages of lessons from the web API and maps each response into
 * a domain object wrapped in a Result. Page queries go through a private helper that first checks
 * the current user session, then hands a token-taking lambda to CallHelper. The single-lesson
 * fetch calls the API directly by URL, with no token. Each public method turns thrown errors into
 * Result.failure but rethrows cancellation so coroutine cancellation still propagates.
 */
package com.dalnonix.fitness.repository

import android.net.Uri
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonOptionsJv
import com.dalnonix.fitness.domain.entity.FitnessLessonPage
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonSorting
import kotlinx.coroutines.flow.StateFlow
import java.net.URI
import java.util.concurrent.CancellationException

class FitnessLessonRepositoryImpl(
    private val userSession: StateFlow<UserSession>,
    private val fitnessApi: DalnonixFitnessApi,
    private val callHelper: CallHelper
) : FitnessLessonRepository {

    private suspend fun <T> callWithBearerReTry(call: suspend (String) -> T): T {
        // This reads the current session snapshot. With no user logged in, it throws before any
        // network call, and the public methods below turn the exception into Result.failure.
        if (userSession.value == UserSession.none) throw IllegalStateException("No user logged")
        return callHelper.callWithBearerReTry(call)
    }

    // Failures become Result.failure, cancellation is rethrown
    override suspend fun getFitnessLesson(url: Uri): Result<FitnessLesson> = try {
        // The Android Uri is converted to java.net.URI through its string form. Unlike the page
        // queries, no bearer token or session check is involved.
        Result.success(fitnessApi.getFitnessLesson(URI(url.toString())).toFitnessLesson())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        filter: FitnessLessonOptionsJv?
    ): Result<FitnessLessonPage> = try {
        Result.success(
            callWithBearerReTry { token ->
                fitnessApi.getFitnessLessonPage(
                    page,
                    pageSize,
                    filter?.toQueryMap() ?: emptyMap(),
                    token
                ).toFitnessLessonPage()
            }
        )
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
        Result.success(
            callWithBearerReTry { token ->
                fitnessApi.getFitnessLessonPage(
                    page,
                    pageSize,
                    filter.fitnessInstructors.map { it.uuid },
                    filter.lessonDurations.map { it.toApiFitnessLessonDuration() },
                    filter.lessonLevels.map { it.toApiFitnessLessonLevel() },
                    filter.locales.toList(),
                    filter.sortingOption?.let {
                        FitnessLessonSorting().apply {
                            option = it.toApiFitnessLessonSortingOption()
                            direction = filter.sortingDirection.toApiFitnessLessonSortingDirection()
                        }
                    },
                    token
                ).toFitnessLessonPage()
            }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
