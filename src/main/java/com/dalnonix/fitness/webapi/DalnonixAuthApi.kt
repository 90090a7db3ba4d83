/*
 * Retrofit interface for the OpenID Connect token endpoint. Both logIn overloads post the same
 * form-encoded request and differ only in the map type that supplies the fields.
 */
package com.dalnonix.fitness.webapi

import com.dalnonix.fitness.webapi.authapi.UserLoginRequest
import com.dalnonix.fitness.webapi.authapi.UserLoginResponse
import com.dalnonix.fitness.webapi.authapi.UserRefreshLoginRequest
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface DalnonixAuthApi {

    @Headers("Accept: application/json")
    @POST("/auth/realms/dalnonix/protocol/openid-connect/token")
    @FormUrlEncoded
    suspend fun logIn(@FieldMap loginRequest: UserLoginRequest): UserLoginResponse

    @Headers("Accept: application/json")
    @POST("/auth/realms/dalnonix/protocol/openid-connect/token")
    @FormUrlEncoded
    suspend fun logIn(@FieldMap refreshLoginRequest: UserRefreshLoginRequest): UserLoginResponse

}
