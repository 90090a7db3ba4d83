/*
 * Stores a UserSession as a Parcelable under the key "USER_SESSION" in an Intent or Bundle and
 * reads it back as a StateFlow from the UserSessionManager. The entry-point helpers take that
 * flow's current value, look up its UserSessionEntryPoint in the DIUserSessionManager, fall back
 * to the one for UserSession.unknown, and return a single dependency from it. Reader and writer
 * must use the same key, so a session set with setUserSession is what getUserSession later finds;
 * the extension functions only forward to the plain ones.
 */
package com.dalnonix.fitness.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.dalnonix.fitness.di.UserSessionEntryPoint
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.domain.repository.WebApiRepository
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.service.GoogleFitService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

fun getUserSession(userSessionManager: UserSessionManager, intent: Intent?): StateFlow<UserSession> {
    // Android 13 (API level 33) added the type-safe getParcelableExtra overload
    val userSession =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Null both when the intent is null and when it has no such extra; either way the
            // result below is noneFlow.
            intent?.getParcelableExtra("USER_SESSION", UserSession::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<UserSession>("USER_SESSION")
        }
    // A found session is handed to the manager and its flow returned; a missing extra, or a null
    // flow from the manager, gives UserSession.noneFlow.
    return userSession?.let { userSessionManager.getUserSessionFlow(it) } ?: run {
        UserSession.noneFlow
    }
}

fun getUserSession(userSessionManager: UserSessionManager, arguments: Bundle?): StateFlow<UserSession> {
    val userSession =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("USER_SESSION", UserSession::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<UserSession>("USER_SESSION")
        }
    return userSession?.let {
            // Unlike the Intent reader, a session the manager gives no flow for is kept, wrapped
            // in its own read-only flow that never changes since no one else holds the
            // MutableStateFlow. Example: arguments holding session S with a manager returning null
            // yield a flow of S, where the Intent path would yield noneFlow.
            userSessionManager.getUserSessionFlow(it) ?: MutableStateFlow(it).asStateFlow()
    } ?: run {
        UserSession.noneFlow
    }
}

/**
 * putExtra returns this same Intent, so the result can be chained; any session already under the
 * key is replaced.
 */
fun setUserSession(userSession: UserSession, intent: Intent): Intent {
    return intent.putExtra("USER_SESSION", userSession)
}

/**
 * Writes into the given Bundle in place, replacing any session already stored under the key.
 */
fun setUserSession(userSession: UserSession, arguments: Bundle) {
    arguments.putParcelable("USER_SESSION", userSession)
}

/**
 * Only the flow's value at call time is used, so an entry point already handed out does not follow
 * later session changes. If the fallback lookup for UserSession.unknown also returns null, the !!
 * throws NullPointerException.
 */
private fun getUserSessionEntryPoint(userSessionManager: DIUserSessionManager, intent: Intent?): UserSessionEntryPoint {
    return getUserSession(userSessionManager, intent).value.let{
        userSessionManager.getUserSessionEntryPoint(it)
    } ?: run {
        // Fall back to the entry point of the 'unknown' user session
        userSessionManager.getUserSessionEntryPoint(UserSession.unknown)!!
    }
}

/**
 * Each accessor repeats the whole lookup per call, so two calls can reach different entry points
 * if the session flow's value changed between them.
 */
fun getGoogleFitService(userSessionManager: DIUserSessionManager, intent: Intent?): GoogleFitService {
    return getUserSessionEntryPoint(userSessionManager, intent).googleFitService
}

fun getFitnessActionRepository(userSessionManager: DIUserSessionManager, intent: Intent?): FitnessActionRepository {
    return getUserSessionEntryPoint(userSessionManager, intent).fitnessActionRepository
}

fun getFitnessInstructorRepository(userSessionManager: DIUserSessionManager, intent: Intent?): FitnessInstructorRepository {
    return getUserSessionEntryPoint(userSessionManager, intent).fitnessInstructorRepository
}

fun getFitnessLessonRepository(userSessionManager: DIUserSessionManager, intent: Intent?): FitnessLessonRepository {
    return getUserSessionEntryPoint(userSessionManager, intent).fitnessLessonRepository
}

fun getFitnessMinutesRepository(userSessionManager: DIUserSessionManager, intent: Intent?): FitnessMinutesRepository {
    return getUserSessionEntryPoint(userSessionManager, intent).fitnessMinutesRepository
}

fun getUserRepository(userSessionManager: DIUserSessionManager, intent: Intent?): UserRepository {
    return getUserSessionEntryPoint(userSessionManager, intent).userRepository
}

fun getWebApiRepository(userSessionManager: DIUserSessionManager, intent: Intent?): WebApiRepository {
    return getUserSessionEntryPoint(userSessionManager, intent).webApiRepository
}

/**
 * Because the Bundle reader keeps sessions the manager has no flow for, such a session S is itself
 * passed to getUserSessionEntryPoint before the unknown fallback is tried.
 */
private fun getUserSessionEntryPoint(userSessionManager: DIUserSessionManager, arguments: Bundle?): UserSessionEntryPoint {
    return getUserSession(userSessionManager, arguments).value.let{
        userSessionManager.getUserSessionEntryPoint(it)
    } ?: run {
        // Fall back to the entry point of the 'unknown' user session
        userSessionManager.getUserSessionEntryPoint(UserSession.unknown)!!
    }
}

fun getFitnessActionRepository(userSessionManager: DIUserSessionManager, arguments: Bundle?): FitnessActionRepository {
    return getUserSessionEntryPoint(userSessionManager, arguments).fitnessActionRepository
}

fun getFitnessInstructorRepository(userSessionManager: DIUserSessionManager, arguments: Bundle?): FitnessInstructorRepository {
    return getUserSessionEntryPoint(userSessionManager, arguments).fitnessInstructorRepository
}

fun getFitnessLessonRepository(userSessionManager: DIUserSessionManager, arguments: Bundle?): FitnessLessonRepository {
    return getUserSessionEntryPoint(userSessionManager, arguments).fitnessLessonRepository
}

fun getFitnessMinutesRepository(userSessionManager: DIUserSessionManager, arguments: Bundle?): FitnessMinutesRepository {
    return getUserSessionEntryPoint(userSessionManager, arguments).fitnessMinutesRepository
}

fun getUserRepository(userSessionManager: DIUserSessionManager, arguments: Bundle?): UserRepository {
    return getUserSessionEntryPoint(userSessionManager, arguments).userRepository
}

// The screens call the functions above in extension form; these forward to them.
@JvmName("getUserSessionExt")
fun UserSessionManager.getUserSession(intent: Intent?) = getUserSession(this, intent)
@JvmName("getUserSessionExt")
fun UserSessionManager.getUserSession(arguments: Bundle?) = getUserSession(this, arguments)
@JvmName("setUserSessionExt")
fun UserSession.setUserSession(intent: Intent) = setUserSession(this, intent)
@JvmName("setUserSessionExt")
fun UserSession.setUserSession(arguments: Bundle) = setUserSession(this, arguments)
@JvmName("getGoogleFitServiceExt")
fun DIUserSessionManager.getGoogleFitService(intent: Intent?) = getGoogleFitService(this, intent)
@JvmName("getFitnessActionRepositoryExt")
fun DIUserSessionManager.getFitnessActionRepository(intent: Intent?) = getFitnessActionRepository(this, intent)
@JvmName("getFitnessInstructorRepositoryExt")
fun DIUserSessionManager.getFitnessInstructorRepository(intent: Intent?) = getFitnessInstructorRepository(this, intent)
@JvmName("getFitnessLessonRepositoryExt")
fun DIUserSessionManager.getFitnessLessonRepository(intent: Intent?) = getFitnessLessonRepository(this, intent)
@JvmName("getFitnessMinutesRepositoryExt")
fun DIUserSessionManager.getFitnessMinutesRepository(intent: Intent?) = getFitnessMinutesRepository(this, intent)
@JvmName("getUserRepositoryExt")
fun DIUserSessionManager.getUserRepository(intent: Intent?) = getUserRepository(this, intent)
@JvmName("getWebApiRepositoryExt")
fun DIUserSessionManager.getWebApiRepository(intent: Intent?) = getWebApiRepository(this, intent)
@JvmName("getFitnessActionRepositoryExt")
fun DIUserSessionManager.getFitnessActionRepository(arguments: Bundle?) = getFitnessActionRepository(this, arguments)
@JvmName("getFitnessInstructorRepositoryExt")
fun DIUserSessionManager.getFitnessInstructorRepository(arguments: Bundle?) = getFitnessInstructorRepository(this, arguments)
@JvmName("getFitnessLessonRepositoryExt")
fun DIUserSessionManager.getFitnessLessonRepository(arguments: Bundle?) = getFitnessLessonRepository(this, arguments)
@JvmName("getFitnessMinutesRepositoryExt")
fun DIUserSessionManager.getFitnessMinutesRepository(arguments: Bundle?) = getFitnessMinutesRepository(this, arguments)
@JvmName("getUserRepositoryExt")
fun DIUserSessionManager.getUserRepository(arguments: Bundle?) = getUserRepository(this, arguments)
