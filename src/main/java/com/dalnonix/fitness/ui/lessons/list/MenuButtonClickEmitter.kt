package com.dalnonix.fitness.ui.lessons.list

/**
 * Emits a menu button click event.
 */
private suspend fun LessonListFragment.emitMenuButtonClick() = _onMenuButtonClick.emit(Unit)
