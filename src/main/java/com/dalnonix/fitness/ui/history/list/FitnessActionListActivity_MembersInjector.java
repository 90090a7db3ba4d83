/*
 * Static setter that writes a supplied session manager straight into an activity's field,
 * overwriting any earlier value; it makes no null check, so null is stored as given.
 */
package com.dalnonix.fitness.ui.history.list;

import com.dalnonix.fitness.service.DIUserSessionManager;

public final class FitnessActionListActivity_MembersInjector {
  public static void injectUserSessionManager(FitnessActionListActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
