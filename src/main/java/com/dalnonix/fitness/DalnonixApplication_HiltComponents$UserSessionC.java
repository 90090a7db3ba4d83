/*
 * Hilt component type that joins the user-session component with its entry point, so it can be
 * reached through either interface.
 */
package com.dalnonix.fitness;

import com.dalnonix.fitness.di.UserSessionComponent;
import com.dalnonix.fitness.di.UserSessionEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class DalnonixApplication_HiltComponents$UserSessionC implements UserSessionComponent,
    UserSessionEntryPoint,
    GeneratedComponent {
}
