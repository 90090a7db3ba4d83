package com.dalnonix.registrousuarios.model

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession

/**
 * Callers must handle null from every lookup and login method. getUserSession is the only member
 * that returns a non-null value without suspending.
 */
interface RegistroUserManager {

    /**
     * Has no refresh flag and no nullable result, unlike getLoggedUser.
     */
    fun getUserSession(): UserSession

    /**
     * Devuelve el usuario de la sesión.
     * @param refresh indica si hay que refrescar al usuario o no.
     */
    suspend fun getLoggedUser(refresh: Boolean = false): Pair<DalnonixUser?, UserSession>

    /**
     * Devuelve el usuario de la sesión de forma bloqueante.
     */
    fun getLoggedUserBlocking(): Pair<DalnonixUser?, UserSession>

    /**
     * Devuelve el usuario en base a la userSession incluida.
     * @param refresh indica si hay que refrescar al usuario o no.
     */
    suspend fun getLoggedUser(userSession: UserSession, refresh: Boolean = false): DalnonixUser?

    /**
     * Genera una nueva sesión de usuario con email y password.
     */
    suspend fun logInUser(email: String, password: String): UserSession

    /**
     * Genera una nueva sesión de usuario utilizando el usuario guardado.
     */
    suspend fun logInSavedUser(): UserSession

    /**
     * Genera una nueva sesión de usuario a partir de la userSession incluida.
     */
    suspend fun reLogInUser(userSession: UserSession): UserSession

    /**
     * Desconecta el usuario de la userSession incluida.
     */
    suspend fun logOutUser(userSession: UserSession): Unit

    /**
     * Envía un usuario a que sea actualizado.
     */
    suspend fun updateUser(user: DalnonixUser, userSession: UserSession): Unit?
}
