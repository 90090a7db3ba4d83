package com.dalnonix.fitness.domain.repository

import android.net.Uri
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonOptionsJv
import com.dalnonix.fitness.domain.entity.FitnessLessonPage

/**
 * The two getFitnessLessonPage overloads differ only in filter type, FitnessLessonFilter or
 * FitnessLessonOptionsJv, so the argument's static type picks the implementation. getFitnessLesson
 * takes an android Uri rather than a java.net.URL.
 */
interface FitnessLessonRepository {

    /**
     * Retrieves a page of [FitnessLesson]s according to provided [page] and [pageSize],
     * and applying a [filter].
     *
     * @param page Page number.
     * @param pageSize Data quantity per page.
     * @param filter A fitness lesson filter to be applied.
     * @return A successful [Result] when success, a failed [Result] otherwise.
     */
    suspend fun getFitnessLessonPage(page: Int, pageSize: Int, filter: FitnessLessonFilter): Result<FitnessLessonPage>

    /**
     * Retrieves a page of [FitnessLesson]s according to provided [page] and [pageSize],
     * and applying a [filter].
     *
     * @param page Page number.
     * @param pageSize Data quantity per page.
     * @param filter A fitness lesson filter to be applied.
     * @return A successful [Result] when success, a failed [Result] otherwise.
     */
    suspend fun getFitnessLessonPage(page: Int, pageSize: Int, filter: FitnessLessonOptionsJv?): Result<FitnessLessonPage>

    /**
     * Get fitness lesson from fitness lesson [url].
     *
     * @param url The fitness lesson file URL.
     * @return Result that contains a [FitnessLesson] on success, or a failure.
     */
    suspend fun getFitnessLesson(url: Uri): Result<FitnessLesson>
}
