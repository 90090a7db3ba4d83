/*
 * Keeps a registry of user sessions keyed by integer id, each wrapping a state flow of the session
 * and its own Hilt component, and publishes the current one. Every login path goes through
 * createSuperSession, which draws a key, gets the session from the auth repository, persists it,
 * stores the logged user and then publishes it. Entries -1 and 0 exist from construction and are
 * never removed; logout drops a real entry and falls back to entry 0 if it was published. A
 * one-permit semaphore serializes creation and removal, while refresh and lookups read the map
 * directly.
 */
package com.dalnonix.fitness.service

import android.content.Context
import com.dalnonix.fitness.di.UserSessionComponent
import com.dalnonix.fitness.di.UserSessionComponentBuilder
import com.dalnonix.fitness.di.UserSessionDIFlow
import com.dalnonix.fitness.di.UserSessionEntryPoint
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.AuthRepository
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro
import dagger.hilt.EntryPoints
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class UserSessionManagerImpl(
  private val context: Context,
  private val authRepository: AuthRepository,
  private val userSessionComponentProvider: Provider<UserSessionComponentBuilder>,
) : DIUserSessionManager {

  private val superSessionSemaphore = Semaphore(1)

  // Placeholder sessions: -1 holds the "unknown" session, 0 holds the "none" session.
  private val superSessionMap: MutableMap<Int, SuperSession> = mutableMapOf(
    -1 to SuperSession(
      0,
      MutableStateFlow(UserSession.unknown),
      userSessionComponentProvider.get()
    ),
    0 to SuperSession(0, MutableStateFlow(UserSession.none), userSessionComponentProvider.get())
  )
  /**
   * Starts at 0 and is incremented before use, so the first real session gets key 1 and never
   * overwrites the placeholders.
   */
  private var superSessionMapKey = AtomicInteger(0)
  private val _superSession = MutableStateFlow(
    superSessionMap[0]!!.userSession
  )
  /**
   * Emits the flow of the published session, so collectors must follow the inner flow to see token
   * refreshes.
   */
  override val superSession: StateFlow<MutableStateFlow<UserSession>> = _superSession.asStateFlow()

  inner class SuperSession(
    private val key: Int,
    val userSession: MutableStateFlow<UserSession>,
    userSessionComponentBuilder: UserSessionComponentBuilder,
  ) {
    // Each session gets its own component, whose refresh callback rethrows any refreshSession
    // failure to the code that asked for a refresh.
    private val userSessionComponent: UserSessionComponent = userSessionComponentBuilder
      .setUserSession(
        UserSessionDIFlow(userSession.asStateFlow()) {
          refreshSession(it).getOrThrow()
        }
      ).build()
    val userSessionEntryPoint: UserSessionEntryPoint = EntryPoints.get(
      userSessionComponent,
      UserSessionEntryPoint::class.java
    )
  }

  private suspend fun createSuperSession(block: suspend (Int) -> Result<UserSession>): Result<SuperSession> {
    superSessionSemaphore.withPermit {
      // The key is consumed even when block fails, so keys can skip numbers.
      val key = superSessionMapKey.incrementAndGet()
      // Returning from inside withPermit still releases the permit, because withPermit frees it in
      // a finally block.
      val userSession = block(key).getOrElse { return Result.failure(it) }
      val superSession =
        SuperSession(key, MutableStateFlow(userSession), userSessionComponentProvider.get())
      val reference = superSession.userSession.value
      // Publication happens last, so observers of superSession only see a session that is already
      // saved, has its user stored and is in the map.
      authRepository.saveUserSession(reference)
      superSession.userSessionEntryPoint.userRepository.storeLoggedUser()
      superSessionMap[key] = superSession
      _superSession.value = superSession.userSession
      return Result.success(superSession)
    }
  }

  private suspend fun refreshSuperSession(
    superSession: SuperSession,
    userSession: UserSession?,
  ): Result<UserSession> {
    // The stored session already differs from the caller's and is still valid: reuse it.
    if (userSession != null && superSession.userSession.value != userSession &&
      superSession.userSession.value.expiration > Instant.now()
    ) {
      return Result.success(superSession.userSession.value)
    }
    val reference = superSession.userSession.value
    val refreshedSession = authRepository.refreshAccessToken(reference)
      .getOrElse { return Result.failure(it) }
    superSession.userSession.value = refreshedSession
    return Result.success(refreshedSession)
  }

  override suspend fun logInSavedUser(): Result<UserSession> {
    createSuperSession { key -> authRepository.loadUserSession(key) }.getOrElse {
      return Result.failure(it)
    }.also { superSession ->
      return Result.success(superSession.userSession.value)
    }
  }

  override suspend fun logInUser(email: String, password: String): Result<UserSession> {
    createSuperSession { key -> authRepository.authenticateUser(key, email, password) }.getOrElse {
      return Result.failure(it)
    }.also { superSession ->
      return Result.success(superSession.userSession.value)
    }
  }

  override suspend fun logOutUser(userSession: UserSession) {
    // Unregister the session and fall back to the "none" placeholder if it was published.
    superSessionSemaphore.withPermit {
      // The id check keeps placeholders -1 and 0 from being removed.
      getSuperSession(userSession)?.takeIf { userSession.superSessionId > 0 }?.also { superSession ->
        superSessionMap.remove(userSession.superSessionId)
        // Identity comparison resets publication only when the removed session is the one
        // currently published.
        if (_superSession.value === superSession.userSession) {
          _superSession.value = superSessionMap[0]!!.userSession
        }
      }
    }
    // These calls run even when no registered session matched.
    authRepository.closeUserSession(userSession)
    authRepository.clearUserSession(userSession.userUuid)
    // The registration module's store, which the legacy and TV screens read, holds the user until the session ends.
    ManagerDalnonixDataRegistro.getInstance(context).borrarUsuarios()
  }

  override suspend fun reLogInUser(userSession: UserSession): Result<UserSession> {
    createSuperSession { key -> authRepository.authenticateUser(userSession, key) }.getOrElse {
      return Result.failure(it)
    }.also { superSession ->
      return Result.success(superSession.userSession.value)
    }
  }

  override suspend fun refreshSession(userSession: UserSession): Result<UserSession> {
    getSuperSession(userSession)?.also { superSession ->
      return refreshSuperSession(superSession, userSession)
    }
    // Reached when the id is missing or the stored session belongs to another user.
    return Result.failure(Exception("User session not found. Could have been closed."))
  }

  private fun getSuperSession(userSession: UserSession): SuperSession? {
    // The userUuid check returns null when the entry at that id holds a different user.
    return superSessionMap[userSession.superSessionId]?.takeIf {
      it.userSession.value.userUuid == userSession.userUuid
    }
  }

  /**
   * Looks up by superSessionId alone, without the userUuid match that getSuperSession applies.
   */
  override fun getUserSessionEntryPoint(userSession: UserSession): UserSessionEntryPoint? =
    superSessionMap[userSession.superSessionId]?.userSessionEntryPoint

  override fun getUserSessionFlow(userSession: UserSession): StateFlow<UserSession>? =
    getSuperSession(userSession)?.userSession
}
