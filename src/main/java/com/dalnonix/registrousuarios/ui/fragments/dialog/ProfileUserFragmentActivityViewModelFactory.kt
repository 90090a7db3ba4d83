/*
 * Returns the hosting activity's default factory on every call, so view models kept in the
 * activity's store are created the way the activity would create them.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model factory of the fragment's activity.
 */
internal class ProfileUserFragmentActivityViewModelFactory(private val fragment: Fragment) :
        kotlin.jvm.internal.Lambda<ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This throws if the fragment has no activity yet, since requireActivity does.
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
