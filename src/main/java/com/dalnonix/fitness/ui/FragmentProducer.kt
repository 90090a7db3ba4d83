/*
 * Zero-argument function that returns the same Fragment it was built with on every call.
 */
package com.dalnonix.fitness.ui

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0),
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
