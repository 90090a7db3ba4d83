/*
 * Adapts an applied lesson-duration filter item to a plain () -> Unit callback for click handlers.
 */
package com.dalnonix.fitness.ui.lessons.list

/**
 * Click action that forwards to `AppliedLessonDurationFilterItemViewModel.onClick()`.
 */
private class AppliedLessonDurationItemOnClick(
    private val item: LessonListViewModel.AppliedLessonDurationFilterItemViewModel,
) : () -> Unit {
    override fun invoke() = item.onClick()
}
