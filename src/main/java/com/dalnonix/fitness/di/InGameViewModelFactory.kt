/*
 * Dagger assisted factory for the in-game screen. Each get call builds a new InGameViewModel from
 * the lesson, session, action and minutes repositories, game engine, ExoPlayer and time source
 * that the caller passes in.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.service.GoogleFitService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.ingame.InGameEngine
import com.dalnonix.fitness.ui.ingame.InGameViewModel
import com.google.android.exoplayer2.ExoPlayer
import dagger.assisted.AssistedFactory

import kotlin.time.TimeSource

import devices.ConnectedDevice

@AssistedFactory
interface InGameViewModelFactory {
    /**
     * The optional inputs are the Google Fit service, user, connected device, Chromecast manager
     * and metrics context. Because TimeSource is passed in, the caller chooses the clock that the
     * view model measures time with.
     */
    fun get(
        lesson: FitnessLesson,
        userSession: UserSession,
        fitnessActionRepository: FitnessActionRepository,
        fitnessMinutesRepository: FitnessMinutesRepository,
        googleFitService: GoogleFitService?,
        user: DalnonixUser?,
        connectedDevice: ConnectedDevice?,
        fitnessActionType: FitnessActionType,
        gameEngine: InGameEngine,
        exoPlayer: ExoPlayer,
        chromecastManager: ManagerChromecastPlayer?,
        timeSource: TimeSource,
        screenMetricsContext: ScreenMetricsService.EventContext?,
    ): InGameViewModel
}
