/*
 * Keeps notification channel id strings; oldIds currently lists one id.
 */
package com.dalnonix.fitness.service

class NotificationService {

    object ChannelIds {
        val oldIds = listOf("SYNC")
    }
}
