/*
 * Creates the embedded sorting view model from the fragment's factory, ignoring the requested
 * class and passing true, the empty lesson filter and embeddedSortingViewModelInit().
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter

private class EmbeddedSortingViewModelFactory(
    private val fragment: LessonListFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.embeddedSortingViewModelFactory.get(
            true,
            FitnessLessonFilter.empty,
            embeddedSortingViewModelInit()
        ) as T
    }
}
