/*
 * Turns the roles in a token's claims map into a set of domain user roles, letting the web API
 * utilities parse the claims.
 */
package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.webapi.DalnonixApiUtils
import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixUserRole as DalnonixFitnessApiUserRole

class DalnonixRepositoryUtils {

    private val utils = DalnonixApiUtils()

    private fun DalnonixFitnessApiUserRole.toUserRole(): DalnonixUserRole {
        // Any API role other than User or Gold becomes Unknown; toSet then merges duplicates, so
        // several unrecognised roles give one Unknown.
        return when (this) {
            DalnonixFitnessApiUserRole.User -> DalnonixUserRole.User
            DalnonixFitnessApiUserRole.Gold -> DalnonixUserRole.Gold
            else -> DalnonixUserRole.Unknown
        }
    }

    fun getRolesFromClaims(claims: Map<String, Any>): Set<DalnonixUserRole> {
        return utils.getRolesFromClaims(claims).map { it.toUserRole() }.toSet()
    }
}
