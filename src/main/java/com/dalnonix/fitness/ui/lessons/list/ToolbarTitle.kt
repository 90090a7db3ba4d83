package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.databinding.LessonListFragmentBinding

private fun LessonListFragment.updateToolbarTitle(
    binding: LessonListFragmentBinding,
    toolbarTitle: Pair<Int, Array<Any>>
) {
    // first is a string resource id, and second is spread as its format arguments.
    binding.toolbar.title = getString(toolbarTitle.first, *toolbarTitle.second)
}
