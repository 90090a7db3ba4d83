/*
 * Provides the device layer's objects. The logger sends each exception to Crashlytics, and the
 * coordinator is a ConnectionStateHandler. Factories built with no arguments create the
 * DeviceCalculator and DeviceManager from a Context. The manager needs the logger and coordinator
 * from the other providers, so those must be available before it is built.
 */
package com.dalnonix.fitness.di

import android.content.Context

import app.device.ConnectionStateHandler
import app.device.DeviceHandler

import devices.DeviceCalculator
import devices.DeviceCalculatorFactory
import devices.DeviceLogger
import devices.DeviceManager
import devices.DeviceManagerFactory

import com.google.firebase.crashlytics.FirebaseCrashlytics

object DevicesModule {
    fun provideLogger(
        crashlyticsLogger: FirebaseCrashlytics
    ): DeviceLogger = object : DeviceLogger {
        override fun logException(ex: Throwable) {
            crashlyticsLogger.recordException(ex)
        }
    }

    fun provideCoordinator(): DeviceHandler {
        return ConnectionStateHandler()
    }


    fun provideDeviceCalculatorFactory(): DeviceCalculatorFactory = DeviceCalculatorFactory()
    fun provideDeviceCalculator(
        context: Context,
        factory: DeviceCalculatorFactory
    ): DeviceCalculator {
        return factory.create(context)
    }


    fun provideDeviceManagerFactory(): DeviceManagerFactory = DeviceManagerFactory()
    /**
     * Passes logger before coordinator, which is the reverse of this method's parameter order, and
     * names debugMode explicitly.
     */
    fun provideDeviceManager(
        context: Context,
        factory: DeviceManagerFactory,
        coordinator: DeviceHandler,
        logger: DeviceLogger
    ): DeviceManager {
        // the fourth parameter keeps its default value
        return factory.create(
            context,
            logger,
            coordinator,
            debugMode = false

        )
    }
}
