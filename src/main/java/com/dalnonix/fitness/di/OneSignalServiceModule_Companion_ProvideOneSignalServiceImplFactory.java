/*
 * Builds the OneSignalServiceImpl from the context and the UserSessionManager through the
 * OneSignalServiceModule companion object, so the caller passes no module instance; a null result
 * throws NullPointerException instead of being returned.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.usersession.UserSessionManager;
import com.dalnonix.fitness.service.OneSignalServiceImpl;

import dagger.internal.Preconditions;

public final class OneSignalServiceModule_Companion_ProvideOneSignalServiceImplFactory {
  public static OneSignalServiceImpl provideOneSignalServiceImpl(Context context,
      UserSessionManager userSessionManager) {
    return Preconditions.checkNotNullFromProvides(OneSignalServiceModule.Companion.provideOneSignalServiceImpl(context, userSessionManager));
  }
}
