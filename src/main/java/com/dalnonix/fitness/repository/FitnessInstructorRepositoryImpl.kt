/*
 * Loads instructors once from the web API and keeps them in memory keyed by UUID. Each public
 * lookup fills that map on its first call and reads from it afterwards. getAllInstructors wraps
 * failures in a Result but rethrows cancellation, whereas getInstructor lets a failed load
 * propagate.
 */
package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.WebApiRepository
import java.util.UUID
import java.util.concurrent.CancellationException

class FitnessInstructorRepositoryImpl(
    private val  webApiRepository: WebApiRepository
) : FitnessInstructorRepository {

    /**
     * Stays null if loading throws, so the next call retries; with duplicate UUIDs the last
     * instructor wins.
     */
    private var cachedInstructors: Map<UUID, FitnessInstructor>? = null

    private suspend fun ensureCachedInstructors() {
        if (cachedInstructors != null) {
            return
        }
        cachedInstructors = webApiRepository.getInstructors().associateBy { it.uuid }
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
