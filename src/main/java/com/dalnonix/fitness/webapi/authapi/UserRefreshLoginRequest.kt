package com.dalnonix.fitness.webapi.authapi

/**
 * The form fields of an OpenID Connect refresh-token grant, sent with @FieldMap.
 */
class UserRefreshLoginRequest(
    refreshToken: String,
    scopeOfflineAccess: Boolean,
) : HashMap<String, String>() {
    init {
        put("grant_type", "refresh_token")
        put("refresh_token", refreshToken)
        put("scope", if (scopeOfflineAccess) "openid offline_access" else "openid")
    }
}
