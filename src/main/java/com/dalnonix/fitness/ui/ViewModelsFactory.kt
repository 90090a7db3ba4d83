package com.dalnonix.fitness.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * A view model of the activity's store built by [create] the first time it is needed (a view model
 * with assisted arguments).
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsFactory(noinline create: () -> VM): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { createFactory(create) }, { defaultViewModelCreationExtras })

/**
 * A view model of the fragment's store built by [create] the first time it is needed.
 */
inline fun <reified VM : ViewModel> Fragment.viewModelsFactory(noinline create: () -> VM): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { createFactory(create) }, { defaultViewModelCreationExtras })

fun <VM : ViewModel> createFactory(create: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
