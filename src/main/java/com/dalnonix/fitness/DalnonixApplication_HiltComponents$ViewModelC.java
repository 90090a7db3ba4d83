package com.dalnonix.fitness;

import je.d_2;

import ne.c_2;

import pe.a_2;

/**
 * Declares no injectors for app classes, only the listed supertypes.
 */
public abstract class DalnonixApplication_HiltComponents$ViewModelC implements d_2,
    c_2.b_2,
    a_2 {
}
