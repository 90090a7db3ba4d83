package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model store owner.
 */
internal class ProfileUserFragmentViewModelOwner(private val fragment: Fragment) :
        kotlin.jvm.internal.Lambda<Fragment>(0), kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment {
        // The fragment itself is the owner, so view models are scoped to it.
        return this.fragment
    }
}
