package com.dalnonix.fitness.ui.lessons.filter;

/**
 * The component of LessonFilterFragment is cast to this type inside
 * Hilt_LessonFilterFragment.inject().
 */
public interface LessonFilterFragment_GeneratedInjector {
  void injectLessonFilterFragment(LessonFilterFragment lessonFilterFragment);
}
