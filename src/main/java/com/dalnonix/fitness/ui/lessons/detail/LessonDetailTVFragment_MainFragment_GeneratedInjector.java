/*
 * Contract through which a component fills the nested LessonDetailTVFragment.MainFragment's
 * injected fields.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface LessonDetailTVFragment_MainFragment_GeneratedInjector {
  void injectLessonDetailTVFragment_MainFragment(LessonDetailTVFragment.MainFragment mainFragment);
}
