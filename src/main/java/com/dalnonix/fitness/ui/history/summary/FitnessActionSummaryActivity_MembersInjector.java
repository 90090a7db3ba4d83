/*
 * Static setter that writes a supplied session manager straight into a summary activity's field,
 * overwriting any earlier value, with no null check.
 */
package com.dalnonix.fitness.ui.history.summary;

import com.dalnonix.fitness.service.DIUserSessionManager;

public final class FitnessActionSummaryActivity_MembersInjector {
  public static void injectUserSessionManager(FitnessActionSummaryActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
