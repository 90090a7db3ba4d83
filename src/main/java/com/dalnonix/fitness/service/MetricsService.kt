/*
 * Hooks for app-level metrics events: app start, linking or unlinking Strava and Google Fit, and
 * choosing an app to share an action.
 */
package com.dalnonix.fitness.service

import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson

interface MetricsService {
    fun onRunApp()
    fun onLinkStrava()
    fun onLinkGoogleFit()
    fun onUnlinkStrava()
    fun onUnlinkGoogleFit()
    fun onFitnessActionSharingAppSelected(
        fitnessAction: FitnessAction,
        fitnessLesson: FitnessLesson,
        packageName: String,
    )
}
