/*
 * Pins or unpins the lesson list's collapsing toolbar by rewriting its AppBarLayout scroll flags.
 */
package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.databinding.LessonListFragmentBinding
import com.google.android.material.appbar.AppBarLayout

private fun LessonListFragment.updateAppBarScrollFlags(
    binding: LessonListFragmentBinding,
    value: Boolean
) {
    val flags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
    // True clears every flag, which pins the toolbar; false lets it scroll away.
    params.scrollFlags =
        if (value) 0 else flags
    binding.collapsingToolbar.layoutParams = params
}
