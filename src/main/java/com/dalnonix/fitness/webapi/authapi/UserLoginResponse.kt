package com.dalnonix.fitness.webapi.authapi

import com.google.gson.annotations.SerializedName

/**
 * The token endpoint's answer: a signed access token and the refresh token.
 */
class UserLoginResponse {
    @SerializedName("access_token")
    var accessToken: String = ""
        private set

    @SerializedName("refresh_token")
    var refreshToken: String = ""
        private set
}
