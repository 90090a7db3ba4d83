/*
 * Implements DalnonixFitnessApi by handing every call to the Retrofit interface given at
 * construction and returning its decoded result unchanged. Beyond that delegate it holds one Gson
 * instance, which only uploadFitnessAction uses. The conversions happen before the call (joining
 * filter lists, building the multipart part) or after it (checking the status of a bare
 * Response<Unit>).
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.webapi.ApiFactory
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.HttpException
import java.net.URI
import java.util.Locale
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * Adapts DalnonixFitnessApi to the Retrofit interface: lists become comma-separated query values,
 * an upload becomes the multipart part "activity" (activity.json), and a non-2xx Response<Unit>
 * throws this package's HttpException.
 */
class DalnonixFitnessApiImpl(private val api: RetrofitDalnonixFitnessApi) : DalnonixFitnessApi {
    /**
     * Built by ApiFactory rather than with a plain Gson(), so the uploaded JSON is written with
     * whatever adapters that factory configures.
     */
    private val gson = ApiFactory().createGson()

    @Suppress("NewApi")
    private fun Response<Unit>.orThrow() {
        // Any status outside 200..299 throws; a 204 passes, a 404 throws. Retrofit's own
        // HttpException, which carries the status and the Response, is nested inside this
        // package's HttpException.
        if (!isSuccessful) throw HttpException(retrofit2.HttpException(this))
    }

    /**
     * Returns Unit when the status is 2xx and throws through orThrow otherwise.
     */
    override suspend fun connectToThirdPartyNetwork(
        uuid: UUID,
        network: String,
        request: ConnectToThirdPartyNetworkRequest,
        authorization: String
    ) = api.connectToThirdPartyNetwork(uuid, network, request, authorization).orThrow()

    /**
     * The UUIDs travel in a DeleteFitnessActionsRequest body, not in the path or the query.
     */
    override suspend fun deleteFitnessActions(username: String, actionUuids: List<UUID>, authorization: String) =
        api.deleteFitnessActions(username, DeleteFitnessActionsRequest(actionUuids), authorization).orThrow()

    override suspend fun disconnectFromThirdPartyNetwork(uuid: UUID, network: String, authorization: String) =
        api.disconnectFromThirdPartyNetwork(uuid, network, authorization).orThrow()

    override suspend fun getFitnessAction(url: URI): FitnessAction =
        api.getFitnessAction(url)

    override suspend fun getFitnessActionPage(
        username: String,
        page: Int,
        pageSize: Int,
        authorization: String
    ): FitnessActionPage = api.getFitnessActionPage(username, page, pageSize, authorization)

    override suspend fun getFitnessInstructors(authorization: String): FitnessInstructorList =
        api.getFitnessInstructors(authorization)

    override suspend fun getFitnessLesson(url: URI): FitnessLesson =
        api.getFitnessLesson(url)

    /**
     * Two instructor UUIDs become "uuidA,uuidB". Locales keep only their language, so
     * Spanish-Spain becomes "es". A null sorting is replaced by a default-constructed
     * FitnessLessonSorting, built once for the option and once for the direction.
     */
    override suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        fitnessInstructorUuids: List<UUID>,
        lessonDurations: List<FitnessLessonDuration>,
        lessonLevels: List<FitnessLessonLevel>,
        locales: List<Locale>,
        sorting: FitnessLessonSorting?,
        authorization: String
    ): FitnessLessonPage = api.getFitnessLessonPage(
        page,
        pageSize,
        fitnessInstructorUuids.joinToString(",") { it.toString() },
        lessonDurations.joinToString(",") { it.serializedValue.toString() },
        lessonLevels.joinToString(",") { it.serializedValue.toString() },
        locales.joinToString(",") { it.language },
        (sorting ?: FitnessLessonSorting()).option.serializedValue,
        (sorting ?: FitnessLessonSorting()).direction.serializedValue,
        authorization
    )

    /**
     * The options map reaches Retrofit as given, with no joining or defaults applied.
     */
    override suspend fun getFitnessLessonPage(
        page: Int,
        pageSize: Int,
        options: Map<String, String>,
        authorization: String
    ): FitnessLessonPage = api.getFitnessLessonPage(page, pageSize, options, authorization)

    override suspend fun getThirdPartyNetworks(uuid: UUID, authorization: String): List<String> =
        api.getThirdPartyNetworks(uuid, authorization)

    override suspend fun getUser(username: String, authorization: String): DalnonixUser =
        api.getUser(username, authorization)

    override suspend fun updateUser(user: DalnonixUser, username: String, authorization: String) {
        api.updateUser(user, username, authorization)
    }

    /**
     * The action is serialised to JSON with the shared gson, then sent as the form part "activity"
     * with the file name activity.json and the type application/json.
     */
    override suspend fun uploadFitnessAction(
        username: String,
        fitnessAction: UploadFitnessAction,
        authorization: String
    ): FitnessAction = api.uploadFitnessAction(
        username,
        MultipartBody.Part.createFormData(
            "activity",
            "activity.json",
            gson.toJson(fitnessAction).toRequestBody("application/json".toMediaType())
        ),
        authorization
    )
}
