/*
 * Holds a process-wide, nullable Crashlytics handle that stays null until assigned.
 */
package com.dalnonix.registrousuarios

import com.google.firebase.crashlytics.FirebaseCrashlytics

public var crashlytics: FirebaseCrashlytics? = null
