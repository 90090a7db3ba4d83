package com.dalnonix.fitness.webapi.authapi

/**
 * The form fields of an OpenID Connect password grant, sent with @FieldMap.
 */
class UserLoginRequest(
    email: String,
    hashedPassword: String,
    scopeOfflineAccess: Boolean,
) : HashMap<String, String>() {
    init {
        put("grant_type", "password")
        put("username", email)
        put("password", hashedPassword)
        put("scope", if (scopeOfflineAccess) "openid offline_access" else "openid")
    }
}
