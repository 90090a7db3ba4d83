/*
 * Static helper that writes the supplied UserSessionManager straight into a LessonDetailActivity's
 * userSessionManager field, overwriting any earlier value without a null check.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import com.dalnonix.fitness.domain.usersession.UserSessionManager;

public final class LessonDetailActivity_MembersInjector {
  public static void injectUserSessionManager(LessonDetailActivity instance,
      UserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
