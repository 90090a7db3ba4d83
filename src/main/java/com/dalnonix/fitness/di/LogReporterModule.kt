/*
 * Adapts Crashlytics to LogReporter, so each reported exception is recorded as a non-fatal
 * Crashlytics event.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.basic.LogReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogReporterModule {
    fun provideLogReporter(firebaseCrashlytics: FirebaseCrashlytics): LogReporter {
        return object : LogReporter {
            override fun reportException(ex: Throwable) {
                firebaseCrashlytics.recordException(ex)
            }
        }
    }
}
