/*
 * Non-null counterpart that always forwards its captured fitness action to
 * onClickRecentFitnessAction when invoked.
 */
package com.dalnonix.fitness.ui.dashboard

class RecentFitnessActionOpenAction(
    private val viewModel: DashboardViewModel,
    private val fitnessAction: DashboardViewModel.FitnessActionViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onClickRecentFitnessAction(fitnessAction)
    }
}
