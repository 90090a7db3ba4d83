/*
 * Carries out lesson detail navigation by asking RequireActivityService for the current activity
 * and starting a new activity from it: InGameActivity to play, or LessonDetailActivity again for a
 * related lesson. The arguments pass straight into each target's createIntent.
 */
package com.dalnonix.fitness.ui.lessons.detail

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.ingame.InGameActivity
import javax.inject.Inject

class LessonDetailNavigatorImpl @Inject constructor(
    private val requireActivityService: RequireActivityService
) : LessonDetailNavigator {

    override suspend fun goToInGame(
        dalnonixUser: DalnonixUser,
        fitnessActionType: FitnessActionType,
        fitnessLesson: FitnessLesson,
        screenMetricsContext: ScreenMetricsService.EventContext,
        userSession: UserSession
    ) {
        // The same activity serves as the intent's context and as the starter.
        val activity = requireActivityService.requireActivity()
        activity.startActivity(
            InGameActivity.createIntent(
                activity,
                dalnonixUser,
                fitnessActionType,
                fitnessLesson,
                screenMetricsContext,
                userSession
            )
        )
    }

    override suspend fun goToLessonDetail(dalnonixUser: DalnonixUser, fitnessLesson: FitnessLesson, userSession: UserSession) {
        // A related lesson always opens with no filter and the FitnessLessonDetailCarousel metrics
        // context, and since the session is non-null here, the new detail always gets a session
        // extra.
        val activity = requireActivityService.requireActivity()
        activity.startActivity(
            LessonDetailActivity.createIntent(
                activity,
                fitnessLesson,
                null,
                ScreenMetricsService.EventContext.FitnessLessonDetailCarousel,
                dalnonixUser,
                userSession
            )
        )
    }
}
