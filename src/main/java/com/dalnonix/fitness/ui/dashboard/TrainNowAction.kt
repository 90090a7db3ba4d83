/*
 * Wraps onClickTrainNow as a no-argument lambda so it can be passed wherever a click callback is
 * expected.
 */
package com.dalnonix.fitness.ui.dashboard

class TrainNowAction(private val viewModel: DashboardViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onClickTrainNow()
    }
}
