/*
 * Sets up the OneSignal push SDK on construction and exposes the device's OneSignal user id. init
 * sets log levels and initializes the SDK with the context before setting the app id. It then
 * registers a foreground handler and keeps the external user id in step with the session flow.
 * NotificationServiceExtension tints incoming remote notifications with the app's primary color.
 */
package com.dalnonix.fitness.service

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OneSignalServiceImpl(
        context: Context,
        userSessionManager: UserSessionManager
) : OneSignalService {

    init {
        // Full logcat output, with no on-screen log alerts.
        OneSignal.setLogLevel(
                OneSignal.LOG_LEVEL.VERBOSE,
                OneSignal.LOG_LEVEL.NONE
        )

        OneSignal.initWithContext(context)
        OneSignal.setAppId("ONESIGNAL_APP_ID")

        OneSignal.setNotificationWillShowInForegroundHandler { notificationWillShowInForeground(it) }

        // Each session emitted re-sends its user UUID as the external id, collected on a new
        // Default-dispatcher scope.
        userSessionManager.superSession
                .onEach { OneSignal.setExternalUserId(it.value.userUuid.toString()) }
                .launchIn(CoroutineScope(Dispatchers.Default))
    }

    class NotificationServiceExtension: OneSignal.OSRemoteNotificationReceivedHandler {
        override fun remoteNotificationReceived(
                context: Context,
                notificationReceivedEvent: OSNotificationReceivedEvent
        ) {
            // The color is set on a mutable copy, and complete passes that copy on to be shown.
            val notification = notificationReceivedEvent.notification.mutableCopy()
            notification.setExtender { builder ->
                builder.setColor(
                        ResourcesCompat.getColor(
                                context.resources, R.color.colorPrimary, context.theme
                        )
                )
            }
            notificationReceivedEvent.complete(notification)
        }
    }

    private fun notificationWillShowInForeground(notificationReceivedEvent: OSNotificationReceivedEvent) {
        val notification = notificationReceivedEvent.notification

        // Completing with the unchanged notification lets it show while the app is in the
        // foreground.
        notificationReceivedEvent.complete(notification)
    }

    override val userId: String?
        get() {
            // Null device state gives a null user id.
            val deviceState = OneSignal.getDeviceState()
            return deviceState?.userId
        }
}
