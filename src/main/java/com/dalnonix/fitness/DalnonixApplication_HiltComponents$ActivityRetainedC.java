package com.dalnonix.fitness;

import dagger.hilt.android.internal.managers.a_2;

import je.b_2;

/**
 * Declares no injectors for app classes of its own, only the listed supertypes.
 */
public abstract class DalnonixApplication_HiltComponents$ActivityRetainedC implements b_2,
    a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2,
    pe.a_2 {
}
