/*
 * Exposes the push-notification user id, which can be null.
 */
package com.dalnonix.fitness.service

interface OneSignalService {
    val userId: String?
}
