/*
 * Creates each UserSessionComponent; setUserSession supplies the session flow before build is
 * called.
 */
package com.dalnonix.fitness.di

import dagger.hilt.DefineComponent

/**
 * Builder for a UserSessionComponent
 */
@DefineComponent.Builder
interface UserSessionComponentBuilder {
    fun setUserSession(userSession: UserSessionDIFlow): UserSessionComponentBuilder
    fun build(): UserSessionComponent
}
