/*
 * Wraps an applied fitness-instructor filter item as a no-argument function, so it can serve
 * directly as a click callback.
 */
package com.dalnonix.fitness.ui.lessons.list

/**
 * Click action that forwards to `AppliedFitnessInstructorFilterItemViewModel.onClick()`.
 */
private class AppliedFitnessInstructorItemOnClick(
    private val item: LessonListViewModel.AppliedFitnessInstructorFilterItemViewModel,
) : () -> Unit {
    override fun invoke() = item.onClick()
}
