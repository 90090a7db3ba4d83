/*
 * Contract through which a component fills a LessonDetailTVFragment's injected fields.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface LessonDetailTVFragment_GeneratedInjector {
  void injectLessonDetailTVFragment(LessonDetailTVFragment lessonDetailTVFragment);
}
