/*
 * Turns the view model's reload-daily-suggestion handler into a plain no-argument lambda that can
 * serve as a click callback.
 */
package com.dalnonix.fitness.ui.dashboard

class ReloadDailySuggestionAction(private val viewModel: DashboardViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onClickReloadDailySuggestion()
    }
}
