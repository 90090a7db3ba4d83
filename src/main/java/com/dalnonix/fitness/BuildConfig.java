package com.dalnonix.fitness;

public final class BuildConfig {
  public static final Boolean AUTH_STORES_EMAIL_AND_PASSWORD = Boolean.FALSE;
  public static final Boolean DALNONIX_AUTH_SCOPE_OFFLINE_ACCESS = Boolean.TRUE;
  public static final Boolean CAN_SHARE_FITNESS_ACTION = Boolean.TRUE;
  public static final Boolean CLOSE_ON_APP_TO_BACKGROUND = Boolean.FALSE;
  public static final Boolean DEVELOPMENT_MODE = Boolean.FALSE;
  public static final Boolean ENABLE_CASTING = Boolean.TRUE;
  public static final Boolean EXHIBITION_MODE = Boolean.FALSE;
  public static final Integer INIT_FRAGMENT_DELAY = 0;
  public static final Boolean SKIP_APP_VERSION_CHECK = Boolean.FALSE;
  public static final Boolean SKIP_SWITCH_TO_LOGIN = Boolean.FALSE;
  public static final Long USER_SESSION_OFFLINE_VALID_TIME = 0L;
  public static final Boolean USE_OFFLINE_LESSONS = Boolean.FALSE;
}
