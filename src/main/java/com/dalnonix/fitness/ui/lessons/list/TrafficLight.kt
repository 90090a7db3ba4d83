/*
 * Shows the device traffic-light state on the lesson list by setting the icon view to a semaphore
 * drawable chosen per state.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.core.content.res.ResourcesCompat

import com.dalnonix.fitness.R
import com.dalnonix.fitness.databinding.LessonListFragmentBinding
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel

internal fun LessonListFragment.updateTrafficLight(
    state: TrafficLightViewModel.IconState,
    binding: LessonListFragmentBinding
) {
    // Default maps to yellow, which leaves green for Success.
    val drawable = when (state) {
        TrafficLightViewModel.IconState.Default -> R.drawable.semaphore_yellow
        TrafficLightViewModel.IconState.Warning -> R.drawable.semaphore_orange
        TrafficLightViewModel.IconState.Error -> R.drawable.semaphore_red
        TrafficLightViewModel.IconState.Success -> R.drawable.semaphore_green
    }
    // The drawable is resolved with the current theme, so the fragment must be attached or
    // requireContext throws.
    binding.trafficLightIcon.setImageDrawable(
        ResourcesCompat.getDrawable(
            resources,
            drawable,
            requireContext().theme
        )
    )
}
