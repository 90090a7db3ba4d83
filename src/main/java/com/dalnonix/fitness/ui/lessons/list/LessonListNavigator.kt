/*
 * Declares the navigation the lesson list needs, each call as a suspend function. Only
 * goToLessonDetail accepts a null session and needs a filter, while the history, settings and
 * profile calls take a non-null UserSession, and goToWebView takes a string resource id rather
 * than a URL.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.annotation.StringRes
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.UserSession

interface LessonListNavigator {
    suspend fun goToFitnessHistory(dalnonixUser: DalnonixUser, userSession: UserSession)

    suspend fun goToLessonDetail(
        fitnessLesson: FitnessLesson,
        fitnessLessonFilter: FitnessLessonFilter,
        dalnonixUser: DalnonixUser,
        userSession: UserSession?
    )

    suspend fun goToSettings(userSession: UserSession)

    /** Opens the web view on the URL held by the string resource [linkResId]. */
    suspend fun goToWebView(@StringRes linkResId: Int, allowBrowsing: Boolean)

    suspend fun showUserProfile(userSession: UserSession)
}
