/*
 * Button click handler with the same behaviour: it reads the featured lesson at click time and
 * skips onClickFeaturedLesson when the value is null.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.runtime.State

class OpenFeaturedLessonButtonAction(
    private val featuredLesson: State<DashboardViewModel.FitnessLessonViewModel?>,
    private val viewModel: DashboardViewModel
) : () -> Unit {

    override fun invoke() {
        featuredLesson.value?.let(viewModel::onClickFeaturedLesson)
    }
}
