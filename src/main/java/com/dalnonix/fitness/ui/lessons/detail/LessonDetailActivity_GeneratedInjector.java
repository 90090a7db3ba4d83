/*
 * Contract through which a component fills a LessonDetailActivity's injected fields.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface LessonDetailActivity_GeneratedInjector {
  void injectLessonDetailActivity(LessonDetailActivity lessonDetailActivity);
}
