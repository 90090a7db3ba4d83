/*
 * Hands out the default FirebaseCrashlytics instance from getInstance().
 */
package com.dalnonix.fitness.di

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseModule {
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
