/*
 * Dagger assisted factory for SplashViewModel. The caller supplies a function that makes a
 * UserRepository for a given UserSession.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.ui.init.SplashViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SplashViewModelAssistedFactory {
    fun get(
        createUserRepository: (UserSession) -> UserRepository
    ): SplashViewModel
}
