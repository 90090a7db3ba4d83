/*
 * Contract through which a component fills a LessonListFragment's injected fields.
 */
package com.dalnonix.fitness.ui.lessons.list;

public interface LessonListFragment_GeneratedInjector {
  void injectLessonListFragment(LessonListFragment lessonListFragment);
}
