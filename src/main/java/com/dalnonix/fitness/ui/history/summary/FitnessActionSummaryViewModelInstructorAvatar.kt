/*
 * Looks up the avatar URI for the instructor of an action's lesson and publishes it through the
 * view model's backing state.
 */
package com.dalnonix.fitness.ui.history.summary

import com.dalnonix.fitness.domain.entity.FitnessAction

internal suspend fun FitnessActionSummaryViewModel.loadInstructorAvatar(action: FitnessAction) {
    _instructorAvatarUri.value = getInstructorAvatar(
        instructorUuid = action.lesson.instructorUuid
    )
}
