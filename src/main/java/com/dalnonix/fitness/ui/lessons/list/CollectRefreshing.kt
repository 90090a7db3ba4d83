package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.databinding.LessonListFragmentBinding

private suspend fun collectRefreshing(
    binding: LessonListFragmentBinding,
    refreshing: Boolean
) {
    // The value is copied straight onto the pull-to-refresh indicator; false stops it.
    binding.swipeRefreshLayout.isRefreshing = refreshing
}
