/*
 * Passes 0 to l1 on the lesson list's RecyclerView from the fragment.
 */
package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.databinding.LessonListFragmentBinding

private fun LessonListFragment.scrollLessonListToTop(
    binding: LessonListFragmentBinding,
) {
    binding.lessonRecyclerView.l1(0)
}
