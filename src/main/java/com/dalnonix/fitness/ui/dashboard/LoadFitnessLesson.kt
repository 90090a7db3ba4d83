/*
 * Fetches a lesson by URI through the repository, returning null on failure.
 */
package com.dalnonix.fitness.ui.dashboard

import android.net.Uri
import com.dalnonix.fitness.domain.entity.FitnessLesson

internal suspend fun DashboardViewModel.loadFitnessLesson(lessonUri: Uri): FitnessLesson? =
    lessonRepository.getFitnessLesson(lessonUri).getOrNull()
