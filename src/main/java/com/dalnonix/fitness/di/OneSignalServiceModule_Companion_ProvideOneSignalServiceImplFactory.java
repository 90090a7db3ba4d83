package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.usersession.UserSessionManager;
import com.dalnonix.fitness.service.OneSignalServiceImpl;

import qe.b_2;

import ze.a_2;

public final class OneSignalServiceModule_Companion_ProvideOneSignalServiceImplFactory implements a_2 {
  /**
   * Depends on UserSessionManager rather than the UserSessionDIFlow that the session repositories
   * take.
   */
  public static OneSignalServiceImpl provideOneSignalServiceImpl(Context context,
      UserSessionManager userSessionManager) {
    return b_2.c(OneSignalServiceModule.Companion.provideOneSignalServiceImpl(context, userSessionManager));
  }
}
