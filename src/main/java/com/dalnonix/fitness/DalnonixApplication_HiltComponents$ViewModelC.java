/*
 * ViewModel-scoped Hilt component type. Its factories entry point is how Hilt's view-model factory
 * obtains the view models bound here.
 */
package com.dalnonix.fitness;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DalnonixApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}
