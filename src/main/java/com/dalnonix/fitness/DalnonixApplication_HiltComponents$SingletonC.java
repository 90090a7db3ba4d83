/*
 * Application-wide root Hilt component type that injects the application object and the
 * sharing-chooser broadcast receiver.
 */
package com.dalnonix.fitness;

import com.dalnonix.fitness.service.SocialSharingServiceImpl_SharingChooserBroadcastReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The retained-component builder entry point is how activity-retained components are created from
 * this root. FragmentGetContextFixEntryPoint exposes Hilt's flag for fragment context behaviour.
 */
public abstract class DalnonixApplication_HiltComponents$SingletonC implements DalnonixApplication_GeneratedInjector,
    SocialSharingServiceImpl_SharingChooserBroadcastReceiver_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
