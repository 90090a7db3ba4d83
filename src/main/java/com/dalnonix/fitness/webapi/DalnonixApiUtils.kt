/*
 * Reads role names under realm_access.roles in a claims map and maps them to DalnonixUserRole
 * values.
 */
package com.dalnonix.fitness.webapi

import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixUserRole

class DalnonixApiUtils {
    fun getRolesFromClaims(claims: Map<String, Any?>): Set<DalnonixUserRole> =
        (claims["realm_access"] as? Map<String, Any?>)?.get("roles")?.let {
            (it as? List<String>)?.map {
                when {
                    it == "ROLE_USER" -> DalnonixUserRole.User
                    it == "ROLE_GOLD" -> DalnonixUserRole.Gold
                    else -> DalnonixUserRole.Unknown
                }
            }?.toSet()
        }.orEmpty()
}
