/*
 * Uploads one fitness action for the worker's session user, using the bearer authorization it is
 * given, then writes the server's reply into the local database. The action is converted to its
 * API form before sending. The stored full action gets the returned URL, and the action is then
 * marked uploaded at the server's time. If the upload throws, neither database step runs.
 */
package com.dalnonix.fitness.repository

import android.net.Uri
import com.dalnonix.fitness.domain.entity.FitnessAction
import java.time.Instant
import java.util.Calendar

internal class UploadFitnessActionsDoWorkBlock(
    private val worker: FitnessActionRepositoryImpl.UploadFitnessActionsWorker,
    private val fitnessAction: FitnessAction
) : suspend (String) -> Unit {
    override suspend fun invoke(bearerAuthorizationJwt: String) {
        val uploadedFitnessAction =
            worker.fitnessApi.uploadFitnessAction(
                username = worker.userSession.username,
                fitnessAction = fitnessAction.toApiUploadFitnessAction().apply {
                    // Set on the converted copy just before sending, using the device's default
                    // time zone.
                    uploadTime = Calendar.getInstance()
                },
                authorization = bearerAuthorizationJwt,
            )

        // Keep the URL the server answers with: the history's summary fetches the action from it
        val dao = worker.userDatabase.fitnessActionDao
        // If the full action is no longer stored, the URL update is skipped, but markAsUploaded
        // still runs.
        dao.getFullFitnessAction(worker.userSession.userUuid, fitnessAction.uuid)?.let {
            dao.insertOrReplaceFullFitnessAction(
                it.copy(fitnessAction = it.fitnessAction.copy(url = Uri.parse(uploadedFitnessAction.url.toString())))
            )
        }

        // Store the server's upload time for the uploaded action
        worker.userDatabase.fitnessActionDao.markAsUploaded(
            userUuid = worker.userSession.userUuid,
            fitnessActionUuid = fitnessAction.uuid,
            uploadedAt = Instant.ofEpochMilli(uploadedFitnessAction.uploadTime.timeInMillis),
        )
    }
}
