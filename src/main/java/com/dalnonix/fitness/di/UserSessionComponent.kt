package com.dalnonix.fitness.di

import dagger.hilt.DefineComponent
import dagger.hilt.android.components.ApplicationComponent

/**
 * Holder for user repositories
 */
@DefineComponent(parent = ApplicationComponent::class)
interface UserSessionComponent
