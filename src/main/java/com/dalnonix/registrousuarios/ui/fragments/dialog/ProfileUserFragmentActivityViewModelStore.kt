/*
 * Yields the hosting activity's store, so a view model looked up through it is kept by the
 * activity rather than by the fragment.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the fragment's activity.
 */
internal class ProfileUserFragmentActivityViewModelStore(private val fragment: Fragment) :
        kotlin.jvm.internal.Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This throws if the fragment is detached.
        return this.fragment.requireActivity().viewModelStore
    }
}
