package com.dalnonix.fitness.ui.lessons.list

/**
 * Click action that forwards to `AppliedSortingItemViewModel.onClick()`.
 */
private class AppliedSortingItemOnClick(
    private val sortingValue: LessonListViewModel.AppliedSortingItemViewModel,
) : () -> Unit {
    /**
     * onClick must return Unit, since this inferred return type overrides () -> Unit.
     */
    override fun invoke() = sortingValue.onClick()
}
