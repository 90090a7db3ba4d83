/*
 * Keeps the session user's profile in memory, backed by local storage and the fitness API, and
 * mirrors it into the registration module's store. getLoggedUser loads a stored copy when one is
 * missing, fetches from the API when asked to refresh or when nothing is held, and otherwise
 * retries the API once for a copy not yet confirmed. The three private fields are shared by all
 * methods: storeLoggedUser switches persistence on, and updateLoggedUser marks the copy stale so
 * the next read fetches again.
 */
package com.dalnonix.fitness.repository

import android.content.Context
import android.util.Log
import com.dalnonix.apiweb.user.ManagerApiWebUser
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.storage.UserStorage
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.dalnonix.apiweb.user.bean.DalnonixUser as LegacyDalnonixUser

class UserRepositoryImpl(
    private val context: Context,
    private val userStorage: UserStorage,
    private val userSession: StateFlow<UserSession>,
    private val dalnonixFitnessApi: DalnonixFitnessApi,
    private val callHelper: CallHelper
) : UserRepository {

    /**
     * Becomes true only after an API fetch succeeds; a user read from storage leaves it false, so
     * the next getLoggedUser call tries the API again.
     */
    private var isCachedUserValid = false
    private var loggedUser: DalnonixUser? = null

    /**
     * Stays false until storeLoggedUser runs; until then, fetched users are kept in memory only.
     */
    private var mustStoreLoggedUser = false


    /**
     * Every condition must hold, but either power value is enough: ftp 0 with virtualFtp 200
     * passes, while both at 0 fails.
     */
    override fun dalnonixUserHasParQ(dalnonixUser: DalnonixUser): Boolean {
        return dalnonixUser.gender != Gender.Unspecified &&
                dalnonixUser.weight > 0.kilograms &&
                dalnonixUser.dateOfBirth != null &&
                dalnonixUser.maxHr > 0 &&
                (dalnonixUser.ftp > 0 || dalnonixUser.virtualFtp > 0) &&
                dalnonixUser.risksAccepted
    }

    override suspend fun getLoggedUser(refresh: Boolean): Result<DalnonixUser?> = runCatching {

        // A session without a user role gets null without touching storage or the network.
        if (!userSession.value.hasUserRole) {
            return Result.success(null)
        }

        if (!refresh && loggedUser == null) {

            val localDalnonixUser = userStorage.getLoggedUser()?.toDalnonixUser()

            // A stored user whose uuid differs from the session's, such as one left by another
            // account, is dropped, and the API is then called.
            loggedUser = localDalnonixUser.takeIf {
                it?.uuid == userSession.value.userUuid
            }
        }

        // A failure in this fetch ends the whole call as a failed Result, unlike the retry below,
        // which only logs.
        if (refresh || loggedUser == null) {

            isCachedUserValid = false

            val apiDalnonixUser = callHelper.callWithBearerReTry {
                dalnonixFitnessApi.getUser(userSession.value.username, authorization = it)
            }.toDalnonixUser()

            if (mustStoreLoggedUser) {
                userStorage.storeUser(apiDalnonixUser.toStorageDalnonixUser())
            }

            isCachedUserValid = true
            loggedUser = apiDalnonixUser
        }

        // This is reached with a user read from storage; if the fetch fails, that stored copy is
        // still returned.
        if (!isCachedUserValid) {

            try {
                val apiDalnonixUser = callHelper.callWithBearerReTry {
                    dalnonixFitnessApi.getUser(userSession.value.username, authorization = it)
                }.toDalnonixUser()

                if (mustStoreLoggedUser) {
                    userStorage.storeUser(apiDalnonixUser.toStorageDalnonixUser())
                }

                isCachedUserValid = true
                loggedUser = apiDalnonixUser

            } catch (e: Exception) {
                // Cancellation must escape so the coroutine stops instead of being logged as an
                // error.
                if (e is CancellationException) throw e
                Log.e(
                    UserRepositoryImpl::class.simpleName,
                    e.message,
                    e
                )
            }
        }

        loggedUser
    }.onFailure {
        // Cancellation is propagated instead of being returned as a failure
        if (it is CancellationException) throw it
    }

    override suspend fun storeLoggedUser() {

        if (!userSession.value.hasUserRole) {
            return
        }

        // This is set before the fetch below so that a user fetched there is also written to
        // storage.
        mustStoreLoggedUser = true

        loggedUser?.let { dalnonixUser ->
            userStorage.storeUser(dalnonixUser.toStorageDalnonixUser())
        }

        if (!isCachedUserValid) {
            // The Result is ignored, so a failed fetch does not stop the legacy store step.
            getLoggedUser()
        }

        storeLegacyUser(context, userSession.value)
    }

    override suspend fun updateLoggedUser(dalnonixUser: DalnonixUser) {
        // With loggedUser still held, the next getLoggedUser call skips the refresh branch and
        // refetches through the validity check.
        isCachedUserValid = false
        callHelper.callWithBearerReTry {
            dalnonixFitnessApi.updateUser(
                user = dalnonixUser.toApiDalnonixUser(),
                username = userSession.value.username,
                authorization = it
            )
        }
        storeLegacyUser(context, userSession.value)
    }

    /**
     * This blocks the calling thread until the fetch ends, and a failed Result is thrown here.
     */
    override fun getLoggedUserBlocking(): DalnonixUser? = runBlocking {
        getLoggedUser().getOrThrow()
    }
}

/**
 * Hands the session's user to the registration module's own store, which the legacy and TV screens read:
 * its profile is fetched through the legacy user API with the session's tokens and saved there. The task's
 * result is waited for off the main thread, which the app's start blocks while it logs the saved user in.
 */
suspend fun storeLegacyUser(context: Context, userSession: UserSession) {
    val sessionUser = LegacyDalnonixUser().apply {
        username = userSession.username
        tokenAccess = userSession.accessToken
        tokenRefresh = userSession.refreshToken
    }
    withContext(Dispatchers.IO) {
        // If the request, its result, or b() gives null, nothing is saved and no error is raised.
        ManagerApiWebUser.getInstance(context).requestProfileUser(context, sessionUser, null)?.get()?.b()?.let {
            ManagerDalnonixDataRegistro.getInstance(context).guardarUsuario(it)
        }
    }
}
