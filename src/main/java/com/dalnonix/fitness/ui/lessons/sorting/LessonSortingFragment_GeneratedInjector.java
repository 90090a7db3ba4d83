package com.dalnonix.fitness.ui.lessons.sorting;

/**
 * The component of LessonSortingFragment is cast to this type inside
 * Hilt_LessonSortingFragment.inject().
 */
public interface LessonSortingFragment_GeneratedInjector {
  void injectLessonSortingFragment(LessonSortingFragment lessonSortingFragment);
}
