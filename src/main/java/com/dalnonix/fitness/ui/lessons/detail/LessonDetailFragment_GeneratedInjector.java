/*
 * Contract through which a component fills a LessonDetailFragment's injected fields.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface LessonDetailFragment_GeneratedInjector {
  void injectLessonDetailFragment(LessonDetailFragment lessonDetailFragment);
}
