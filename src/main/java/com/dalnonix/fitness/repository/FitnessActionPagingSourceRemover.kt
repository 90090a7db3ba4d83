/*
 * Callback that, when invoked, removes its paging source from the shared collection held by
 * FitnessActionRepositoryImpl.
 */
package com.dalnonix.fitness.repository

internal class FitnessActionPagingSourceRemover(
    private val pagingSource: FitnessActionRepositoryImpl.FitnessActionPagingSource
) : () -> Unit {
    override fun invoke() {
        FitnessActionRepositoryImpl.fitnessActionPagingSources.remove(pagingSource)
    }
}
