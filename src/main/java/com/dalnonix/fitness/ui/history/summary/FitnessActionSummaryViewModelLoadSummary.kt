/*
 * Sets the lesson from the cached action, then loads the action through loadLocalAction or
 * loadAction depending on isLocalOnly, and finally loads the lesson.
 */
package com.dalnonix.fitness.ui.history.summary

internal suspend fun FitnessActionSummaryViewModel.loadSummary() {
    lesson = cachedAction.lesson

    if (isLocalOnly) {
        loadLocalAction()
    } else {
        loadAction()
    }

    loadLesson()
}
