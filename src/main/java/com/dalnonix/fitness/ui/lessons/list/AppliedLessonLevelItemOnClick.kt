package com.dalnonix.fitness.ui.lessons.list

/**
 * Click action that forwards to `AppliedLessonLevelFilterItemViewModel.onClick()`.
 */
private class AppliedLessonLevelItemOnClick(
    private val item: LessonListViewModel.AppliedLessonLevelFilterItemViewModel,
) : () -> Unit {
    /**
     * onClick must return Unit, since this inferred return type overrides () -> Unit.
     */
    override fun invoke() = item.onClick()
}
