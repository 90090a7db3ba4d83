/*
 * Twelve nested interfaces, each with an empty body, extend the top-level interface of the same
 * name in this package. Each one adds no members, so an implementation of the nested type can be
 * used wherever the top-level type is expected.
 */
package com.dalnonix.fitness.di

/**
 * Holds the assisted view-model factories under the names that the generated component and the
 * screens use.
 */
interface ViewModelFactoryModule {
    /**
     * The supertype needs its full package path because the nested name shadows the top-level one.
     * Written bare, it would resolve to this nested interface itself, and the inheritance would be
     * cyclic.
     */
    interface DashboardNavigationMenuViewModelAssistedFactory : com.dalnonix.fitness.di.DashboardNavigationMenuViewModelAssistedFactory

    interface DashboardViewModelAssistedFactory : com.dalnonix.fitness.di.DashboardViewModelAssistedFactory

    interface FitnessActionDetailViewModelAssistedFactory : com.dalnonix.fitness.di.FitnessActionDetailViewModelAssistedFactory

    interface FitnessActionListViewModelAssistedFactory : com.dalnonix.fitness.di.FitnessActionListViewModelAssistedFactory

    interface FitnessLessonDetailViewModelAssistedFactory : com.dalnonix.fitness.di.FitnessLessonDetailViewModelAssistedFactory

    interface InGameViewModelFactory : com.dalnonix.fitness.di.InGameViewModelFactory

    interface LessonFilterViewModelAssistedFactory : com.dalnonix.fitness.di.LessonFilterViewModelAssistedFactory

    interface LessonListNavigationMenuViewModelAssistedFactory : com.dalnonix.fitness.di.LessonListNavigationMenuViewModelAssistedFactory

    interface LessonListViewModelAssistedFactory : com.dalnonix.fitness.di.LessonListViewModelAssistedFactory

    interface LessonSortingViewModelAssistedFactory : com.dalnonix.fitness.di.LessonSortingViewModelAssistedFactory

    interface LoginViewModelAssistedFactory : com.dalnonix.fitness.di.LoginViewModelAssistedFactory

    interface SplashViewModelAssistedFactory : com.dalnonix.fitness.di.SplashViewModelAssistedFactory
}
