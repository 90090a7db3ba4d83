/*
 * Passes the app bar layout true only for a negative vertical offset, with a second argument
 * always true.
 */
package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.databinding.LessonListFragmentBinding

private suspend fun collectAppbarOffset(
    binding: LessonListFragmentBinding,
    verticalOffset: Int
) {
    binding.appbarLayout.t(
        verticalOffset < 0,
        true
    )
}
