/*
 * Formats an access token as a Bearer Authorization header value, e.g. "abc" becomes "Bearer abc".
 */
@file:JvmName("CallHelperKt")

package com.dalnonix.fitness.repository

fun getBearerAuthorization(accessToken: String): String {
    return "Bearer $accessToken"
}
