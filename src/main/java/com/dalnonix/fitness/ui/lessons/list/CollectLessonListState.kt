/*
 * Wires view model flows into the lesson list views inside the caller's scope; each launchIn
 * starts a collector and returns at once, so collectors run until that scope is cancelled.
 */
package com.dalnonix.fitness.ui.lessons.list

import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.databinding.LessonListFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private suspend fun CoroutineScope.collectLessonListState(
    fragment: LessonListFragment,
    binding: LessonListFragmentBinding,
) {
    // Toolbar title, traffic light and fitness minutes are set up only on TV.
    if (fragment.requireContext().isTv) {
        fragment.viewModel
            .toolbarTitle
            .onEach(onCreateViewToolbarTitleCollector(binding, fragment))
            .launchIn(this)
        fragment.configureTrafficLight(this, binding)
        fragment.configureFitnessMinutes(this, binding)
    }
    fragment.viewModel
        .isAppliedFilterItemsVisible
        .onEach(onCreateViewFilterCollector(binding))
        .launchIn(this)
}
