package com.dalnonix.fitness.ui.dashboard

import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.dashboard.DashboardViewModel.FitnessActionViewModel

/**
 * Falls back to wrapping the given action itself when loading fails or yields null.
 */
internal suspend fun DashboardViewModel.loadFitnessActionViewModel(
    action: FitnessAction
) = fitnessActionRepository.getFitnessAction(action.url).getOrNull()?.let {
    // Keep the polyline and url of the placeholder on the loaded action
    it.polyline = action.polyline
    it.url = action.url
    FitnessActionViewModel(it)
} ?: FitnessActionViewModel(action)
