/*
 * Declares the Retrofit service for a user's profile, activities, instructors, classes and
 * third-party network links, with the implementation generated by Retrofit at runtime. Every call
 * takes the Authorization value as a parameter and sends it unchanged, except the two @Url
 * fetches, which send only the Accept header. Calls returning a model type throw on a non-2xx
 * status, while the three returning Response<Unit> hand the status back for the caller to inspect.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import java.net.URI
import java.util.UUID
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.http.Multipart
import okhttp3.MultipartBody

interface RetrofitDalnonixFitnessApi {
    /**
     * Paths starting with '/' resolve from the host root of the base URL, so any path segment in
     * the base URL is dropped for these calls.
     */
    @Headers("Accept: application/json")
    @GET("/users/{username}")
    suspend fun getUser(@Path("username") username: String, @Header("Authorization") authorization: String): DalnonixUser

    @Headers("Accept: application/json")
    @PUT("/users/{username}")
    suspend fun updateUser(
        @Body user: DalnonixUser,
        @Path("username") username: String,
        @Header("Authorization") authorization: String
    ): DalnonixUser

    @Headers("Accept: application/json")
    @GET("/users/{username}/activities")
    suspend fun getFitnessActionPage(
        @Path("username") username: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Header("Authorization") authorization: String
    ): FitnessActionPage

    /**
     * An absolute URI replaces the base URL entirely, and a relative one is resolved against it.
     */
    @Headers("Accept: application/json")
    @GET
    suspend fun getFitnessAction(@Url url: URI): FitnessAction

    @Headers("Accept: application/json")
    @Multipart
    @POST("/users/{username}/activities")
    suspend fun uploadFitnessAction(
        @Path("username") username: String,
        @Part fitnessAction: MultipartBody.Part,
        @Header("Authorization") authorization: String
    ): FitnessAction

    @Headers("Accept: application/json")
    @GET("/instructors")
    suspend fun getFitnessInstructors(@Header("Authorization") authorization: String): FitnessInstructorList

    /**
     * Each map entry becomes an extra URL-encoded query parameter beside page and pageSize, so
     * callers can send any subset of filters.
     */
    @Headers("Accept: application/json")
    @GET("/classes")
    suspend fun getFitnessLessonPage(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @QueryMap options: Map<String, String>,
        @Header("Authorization") authorization: String
    ): FitnessLessonPage

    /**
     * This overload always sends every filter: an empty string still yields a parameter such as
     * 'levels=' rather than omitting it.
     */
    @Headers("Accept: application/json")
    @GET("/classes")
    suspend fun getFitnessLessonPage(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("instructorUuids") fitnessInstructorUuids: String,
        @Query("durations") lessonDurations: String,
        @Query("levels") lessonLevels: String,
        @Query("languages") languages: String,
        @Query("sortBy") sortBy: String,
        @Query("order") order: String,
        @Header("Authorization") authorization: String
    ): FitnessLessonPage

    @Headers("Accept: application/json")
    @GET
    suspend fun getFitnessLesson(@Url url: URI): FitnessLesson

    /**
     * Retrofit sends READ_TIMEOUT as an ordinary request header alongside Accept.
     */
    @Headers("Accept: application/json", "READ_TIMEOUT: 20")
    @POST("/users/{username}/activities/bulk-delete")
    suspend fun deleteFitnessActions(
        @Path("username") username: String,
        @Body request: DeleteFitnessActionsRequest,
        @Header("Authorization") authorization: String
    ): Response<Unit>

    @Headers("Accept: application/json")
    @GET("/users/{uuid}/thirdparties")
    suspend fun getThirdPartyNetworks(
        @Path("uuid") uuid: UUID,
        @Header("Authorization") authorization: String
    ): List<String>

    @Headers("Accept: application/json")
    @POST("/users/{uuid}/thirdparties/{network}")
    suspend fun connectToThirdPartyNetwork(
        @Path("uuid") uuid: UUID,
        @Path("network") network: String,
        @Body request: ConnectToThirdPartyNetworkRequest,
        @Header("Authorization") authorization: String
    ): Response<Unit>

    @Headers("Accept: application/json")
    @DELETE("/users/{uuid}/thirdparties/{network}")
    suspend fun disconnectFromThirdPartyNetwork(
        @Path("uuid") uuid: UUID,
        @Path("network") network: String,
        @Header("Authorization") authorization: String
    ): Response<Unit>
}
