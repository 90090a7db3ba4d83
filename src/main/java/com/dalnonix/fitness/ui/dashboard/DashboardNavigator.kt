/*
 * Declares the suspend navigation calls the dashboard uses to open the lesson list, a lesson
 * detail or a fitness action summary. Each call takes the current user and session so the target
 * screen receives them. The two lesson-detail calls differ only in the event context they attach.
 */
package com.dalnonix.fitness.ui.dashboard

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession

/**
 * DashboardNavigatorImpl below implements these calls by starting activities.
 */
interface DashboardNavigator {

    /**
     * Navigates to [LessonListActivity]
     */
    suspend fun goToFitnessLessonsScreen(dalnonixUser: DalnonixUser, userSession: UserSession)

    /**
     * Navigates to [LessonDetailActivity] with [DashboardFeaturedLesson] event context
     */
    suspend fun goToFeaturedLessonDetail(
        lesson: FitnessLesson,
        dalnonixUser: DalnonixUser,
        userSession: UserSession,
    )

    /**
     * Navigates to [LessonDetailActivity] with [DashboardDailySuggestionLesson] event context
     */
    suspend fun goToDailySuggestionLessonDetail(
        lesson: FitnessLesson,
        dalnonixUser: DalnonixUser,
        userSession: UserSession,
    )

    /**
     * Navigates to [FitnessActionSummaryActivity]
     */
    suspend fun goToRecentFitnessActionSummary(
        fitnessAction: FitnessAction,
        dalnonixUser: DalnonixUser,
        userSession: UserSession,
    )
}
