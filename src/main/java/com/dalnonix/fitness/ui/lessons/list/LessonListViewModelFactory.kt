package com.dalnonix.fitness.ui.lessons.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.ui.getFitnessActionRepository
import com.dalnonix.fitness.ui.getFitnessInstructorRepository
import com.dalnonix.fitness.ui.getFitnessLessonRepository
import com.dalnonix.fitness.ui.getFitnessMinutesRepository
import com.dalnonix.fitness.ui.getUserRepository
import com.dalnonix.fitness.ui.getUserSession

private class LessonListViewModelFactory(
    private val fragment: LessonListFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored. Whatever T is requested, the result comes from
     * fragment.viewModelFactory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireArguments throws when there are no arguments, and "user" must hold a DalnonixUser.
        // The session value must be a non-null UserSession. A missing "check_par-q" means false.
        // The embedded view models are read here, so they are resolved before this one.
        return fragment.viewModelFactory.get(
            fragment.requireArguments().getSerializable("user") as DalnonixUser,
            fragment.userSessionManager
                .getUserSession(fragment.arguments)
                .value as UserSession,
            fragment.requireArguments().getBoolean("check_par-q", false),
            fragment.embeddedFilterViewModel,
            fragment.embeddedSortingViewModel,
            fragment.userSessionManager
                .getUserRepository(fragment.arguments),
            fragment.userSessionManager
                .getFitnessLessonRepository(fragment.arguments),
            fragment.userSessionManager
                .getFitnessMinutesRepository(fragment.arguments),
            fragment.userSessionManager
                .getFitnessInstructorRepository(fragment.arguments),
            fragment.userSessionManager
                .getFitnessActionRepository(fragment.arguments)
        ) as T
    }
}
