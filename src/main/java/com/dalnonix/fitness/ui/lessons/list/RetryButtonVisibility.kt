package com.dalnonix.fitness.ui.lessons.list

import android.view.View

import com.dalnonix.fitness.databinding.LessonListFragmentBinding

private fun LessonListFragment.updateRetryButtonVisibility(
    isVisible: Boolean,
    binding: LessonListFragmentBinding
) {
    // The animation is cleared first, because a view with a running animation can keep drawing
    // after GONE.
    if (!isVisible) binding.retryButtonLayout.clearAnimation()
    binding.retryButtonLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
}
