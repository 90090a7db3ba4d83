/*
 * Turns an upstream flow of FitnessAction paging data into a flow of view-model paging data by
 * collecting upstream through a DashboardActionsCollector bound to the given model. The flow is
 * cold: each collect call starts its own upstream collection.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.paging.PagingData
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.dashboard.DashboardViewModel.FitnessActionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DashboardActionsFlow(
    private val upstream: Flow<PagingData<FitnessAction>>,
    private val model: DashboardViewModel
) : Flow<PagingData<FitnessActionViewModel>> {
    
    override suspend fun collect(collector: FlowCollector<PagingData<FitnessActionViewModel>>) {
        // This suspends until upstream completes, and each emitted page is forwarded already
        // mapped.
        upstream.collect(
            DashboardActionsCollector(
                collector, 
                model
            )
        )
    }
}
