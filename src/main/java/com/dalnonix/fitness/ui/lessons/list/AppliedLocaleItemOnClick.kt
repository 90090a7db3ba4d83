package com.dalnonix.fitness.ui.lessons.list

/**
 * Click action that forwards to `AppliedLocaleFilterItemViewModel.onClick()`.
 */
private class AppliedLocaleItemOnClick(
    private val item: LessonListViewModel.AppliedLocaleFilterItemViewModel,
) : () -> Unit {
    /**
     * onClick must return Unit, since this inferred return type overrides () -> Unit.
     */
    override fun invoke() = item.onClick()
}
