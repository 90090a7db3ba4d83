/*
 * Fills an in-memory map of instructors once, from local storage, after first trying to refresh
 * that storage from the fitness API with a bearer token. A failed refresh is ignored, so lookups
 * still work from whatever was stored before; only cancellation escapes that attempt.
 * getAllInstructors turns errors into a failed Result, while getInstructor lets them propagate.
 */
package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.storage.FitnessInstructorStorage
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID
import java.util.concurrent.CancellationException

class FitnessInstructorRepositoryImplOffline(
    private val userSession: StateFlow<UserSession>,
    private val fitnessApi: DalnonixFitnessApi,
    private val callHelper: CallHelper,
    private val fitnessInstructorStorage: FitnessInstructorStorage
) : FitnessInstructorRepository {

    private var cachedInstructors: Map<UUID, FitnessInstructor>? = null

    private suspend fun  <T>callWithBearerReTry(call: suspend (String) -> T): T {
        // Throws IllegalStateException with no user; inside ensureCachedInstructors this is
        // caught, so storage is read without a network attempt.
        check(userSession.value != UserSession.none) {
            "No user logged"
        }
        return callHelper.callWithBearerReTry(call)
    }

    private suspend fun ensureCachedInstructors() {
        if (cachedInstructors != null) {
            return
        }
        // Refresh the stored instructors when possible; on failure the stored ones are used
        try {
            callWithBearerReTry<Unit> { token ->
                fitnessApi.getFitnessInstructors(token).instructors.map { it.toFitnessInstructor() }.also {
                    // Saving happens only after every instructor has converted; the mapped list
                    // itself is discarded, since the cache is read back from storage below.
                    fitnessInstructorStorage.saveFitnessInstructors(it.map { it.toStorageFitnessInstructor() })
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {

        }
        // Runs even after a failed refresh; if loading storage throws, the cache stays null and
        // the next call tries again.
        cachedInstructors =
            fitnessInstructorStorage.loadFitnessInstructors().map { it.toFitnessInstructor() }.associateBy { it.uuid }
    }

    override suspend fun getAllInstructors(): Result<List<FitnessInstructor>> = try {
        ensureCachedInstructors()
        Result.success(cachedInstructors!!.values.toList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    override suspend fun getInstructor(uuid: UUID): FitnessInstructor? {
        ensureCachedInstructors()
        return cachedInstructors?.get(uuid)
    }
}
