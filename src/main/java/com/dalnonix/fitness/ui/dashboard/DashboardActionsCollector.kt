/*
 * Wraps a collector of action view models so it can take raw FitnessAction paging data, converting
 * each item before passing the page downstream.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.paging.PagingData
import androidx.paging.map
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.dashboard.DashboardViewModel.FitnessActionViewModel
import kotlinx.coroutines.flow.FlowCollector

class DashboardActionsCollector(
    private val collector: FlowCollector<PagingData<FitnessActionViewModel>>,
    private val model: DashboardViewModel
) : FlowCollector<PagingData<FitnessAction>> {
    
    override suspend fun emit(value: PagingData<FitnessAction>) {
        // map only attaches the suspend loader to the new PagingData and does not suspend, so
        // items are converted later as their pages are read, not inside this emit.
        collector.emit(value.map {
            model.loadFitnessActionViewModel(it)
        })
    }
}
