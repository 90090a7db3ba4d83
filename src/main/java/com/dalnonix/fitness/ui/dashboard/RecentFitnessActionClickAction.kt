/*
 * Click handler bound to one recent fitness action captured at construction; a null action turns
 * the click into a no-op.
 */
package com.dalnonix.fitness.ui.dashboard

class RecentFitnessActionClickAction(
    private val fitnessAction: DashboardViewModel.FitnessActionViewModel?,
    private val viewModel: DashboardViewModel
) : () -> Unit {

    override fun invoke() {
        fitnessAction?.let(viewModel::onClickRecentFitnessAction)
    }
}
