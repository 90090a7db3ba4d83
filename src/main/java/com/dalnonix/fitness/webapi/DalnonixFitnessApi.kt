/*
 * Declares the calls the app makes to the fitness web API; ApiFactory returns a
 * DalnonixFitnessApiImpl over a Retrofit interface for it. Every call is a suspend function. All
 * but the two URI lookups take an authorization string as a parameter rather than from shared
 * state, so callers pass the credential on each call.
 */
package com.dalnonix.fitness.webapi

import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixUser
import com.dalnonix.fitness.webapi.bkoolfitnessapi.ConnectToThirdPartyNetworkRequest
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessAction
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessActionPage
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessInstructorList
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLesson
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonDuration
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonLevel
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonPage
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonSorting
import com.dalnonix.fitness.webapi.bkoolfitnessapi.UploadFitnessAction
import java.net.URI
import java.util.Locale
import java.util.UUID

interface DalnonixFitnessApi {

    /**
     * The connect, disconnect and list calls for third-party networks identify their target by a
     * UUID and, where needed, a network name string.
     */
    suspend fun connectToThirdPartyNetwork(
        uuid: UUID,
        network: String,
        request: ConnectToThirdPartyNetworkRequest,
        authorization: String)

    suspend fun deleteFitnessActions(
        username: String,
        actionUuids: List<UUID>,
        authorization: String)

    suspend fun disconnectFromThirdPartyNetwork(
        uuid: UUID,
        network: String,
        authorization: String)

    /**
     * Takes a full URI instead of an identifier and has no authorization parameter, like
     * getFitnessLesson.
     */
    suspend fun getFitnessAction(
        url: URI) : FitnessAction

    suspend fun getFitnessActionPage(
        username: String,
        page: Int,
        pageSize: Int,
        authorization: String) : FitnessActionPage

    suspend fun getFitnessInstructors(
        authorization: String) : FitnessInstructorList

    suspend fun getFitnessLesson(
        url: URI) : FitnessLesson

    /**
     * Typed form of the lesson page query, where the types allow empty filter lists and a null
     * sorting. The other overload takes the query options as raw string pairs.
     */
    suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        fitnessInstructorUuids: List<UUID>,
        lessonDurations: List<FitnessLessonDuration>,
        lessonLevels: List<FitnessLessonLevel>,
        locales: List<Locale>,
        sorting: FitnessLessonSorting?,
        authorization: String) : FitnessLessonPage

    suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        options: Map<String, String>,
        authorization: String) : FitnessLessonPage

    suspend fun getThirdPartyNetworks(
        uuid: UUID,
        authorization: String) : List<String>

    suspend fun getUser(
        username: String,
        authorization: String) : DalnonixUser

    suspend fun updateUser(
        user: DalnonixUser,
        username: String,
        authorization: String)

    /**
     * Unlike the other write calls, which return Unit, this one returns a FitnessAction.
     */
    suspend fun uploadFitnessAction(
        username: String,
        fitnessAction: UploadFitnessAction,
        authorization: String) : FitnessAction

}
