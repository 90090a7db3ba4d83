/*
 * Implements DashboardNavigator by getting the current activity from RequireActivityService and
 * starting the target screen with an intent built by that screen's createIntent. Every method
 * follows these same two steps. The activity is fetched on each call and never stored in a field.
 * Each intent carries the user and session along.
 */
package com.dalnonix.fitness.ui.dashboard

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity

class DashboardNavigatorImpl(
    private val requireActivityService: RequireActivityService,
) : DashboardNavigator {

    override suspend fun goToFitnessLessonsScreen(dalnonixUser: DalnonixUser, userSession: UserSession) {
        // The activity is both the context that builds the intent and the launcher that starts it,
        // so it must be obtained before createIntent is called.
        val activity = requireActivityService.getActivity()
        activity.startActivity(LessonListActivity.createIntent(activity, dalnonixUser, false, userSession))
    }

    override suspend fun goToFeaturedLessonDetail(lesson: FitnessLesson, dalnonixUser: DalnonixUser, userSession: UserSession) {
        val activity = requireActivityService.getActivity()
        // Both lesson-detail calls pass null as the second argument. They differ only in the
        // ScreenMetricsService event context, which separates featured openings from
        // daily-suggestion openings.
        activity.startActivity(LessonDetailActivity.createIntent(activity, lesson, null, ScreenMetricsService.EventContext.DashboardFeaturedLesson, dalnonixUser, userSession))
    }

    override suspend fun goToDailySuggestionLessonDetail(lesson: FitnessLesson, dalnonixUser: DalnonixUser, userSession: UserSession) {
        val activity = requireActivityService.getActivity()
        activity.startActivity(LessonDetailActivity.createIntent(activity, lesson, null, ScreenMetricsService.EventContext.DashboardDailySuggestionLesson, dalnonixUser, userSession))
    }

    override suspend fun goToRecentFitnessActionSummary(fitnessAction: FitnessAction, dalnonixUser: DalnonixUser, userSession: UserSession) {
        val activity = requireActivityService.getActivity()
        activity.startActivity(FitnessActionSummaryActivity.createIntent(activity, fitnessAction, false, dalnonixUser, userSession))
    }
}
