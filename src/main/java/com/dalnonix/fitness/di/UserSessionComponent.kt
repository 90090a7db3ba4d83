package com.dalnonix.fitness.di

import dagger.hilt.DefineComponent
import dagger.hilt.components.SingletonComponent

/**
 * Holder for user repositories
 */
@DefineComponent(parent = SingletonComponent::class)
interface UserSessionComponent
