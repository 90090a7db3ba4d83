/*
 * Declares the two screens a lesson detail can lead to: the in-game screen that plays the lesson,
 * and another lesson's detail. Unlike LessonListNavigator.goToLessonDetail, both calls here
 * require a non-null UserSession.
 */
package com.dalnonix.fitness.ui.lessons.detail

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.ScreenMetricsService

interface LessonDetailNavigator {
    /** Starts the in-game screen for the lesson. */
    suspend fun goToInGame(
        dalnonixUser: DalnonixUser,
        fitnessActionType: FitnessActionType,
        fitnessLesson: FitnessLesson,
        screenMetricsContext: ScreenMetricsService.EventContext,
        userSession: UserSession
    )

    /** Opens the detail of another (related) lesson. */
    suspend fun goToLessonDetail(dalnonixUser: DalnonixUser, fitnessLesson: FitnessLesson, userSession: UserSession)
}
