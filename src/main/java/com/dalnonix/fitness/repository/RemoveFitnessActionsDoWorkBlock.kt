/*
 * Suspend function object that takes a bearer authorization value and asks the fitness API to
 * delete the given actions for the worker's session user.
 */
package com.dalnonix.fitness.repository

import java.util.UUID

internal class RemoveFitnessActionsDoWorkBlock(
    private val worker: FitnessActionRepositoryImpl.RemoveFitnessActionsWorker,
    private val uuids: List<UUID>
) : suspend (String) -> Unit {
    override suspend fun invoke(bearerAuthorizationJwt: String) {
        worker.fitnessApi.deleteFitnessActions(
            username = worker.userSession.username,
            actionUuids = uuids,
            authorization = bearerAuthorizationJwt,
        )
    }
}
