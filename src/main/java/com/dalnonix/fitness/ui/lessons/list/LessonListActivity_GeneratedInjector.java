/*
 * Contract through which a component fills a LessonListActivity's injected fields.
 */
package com.dalnonix.fitness.ui.lessons.list;

public interface LessonListActivity_GeneratedInjector {
  void injectLessonListActivity(LessonListActivity lessonListActivity);
}
