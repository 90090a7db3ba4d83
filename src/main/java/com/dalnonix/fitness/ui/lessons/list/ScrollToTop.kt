/*
 * Asks the lesson list layout manager to jump to adapter position 0.
 */
package com.dalnonix.fitness.ui.lessons.list

private suspend fun scrollToTop(
    layoutManager: LessonListLayoutManager
) {
    layoutManager.scrollToPosition(0)
}
