package com.dalnonix.fitness;

import com.dalnonix.fitness.service.SocialSharingServiceImpl_SharingChooserBroadcastReceiver_GeneratedInjector;

import dagger.hilt.android.internal.managers.b_2;

import ke.a_2;

/**
 * Injects both the application and the sharing chooser broadcast receiver, alongside the listed
 * supertypes.
 */
public abstract class DalnonixApplication_HiltComponents$SingletonC implements DalnonixApplication_GeneratedInjector,
    SocialSharingServiceImpl_SharingChooserBroadcastReceiver_GeneratedInjector,
    a_2.a_3,
    b_2.b_3,
    pe.a_2 {
}
