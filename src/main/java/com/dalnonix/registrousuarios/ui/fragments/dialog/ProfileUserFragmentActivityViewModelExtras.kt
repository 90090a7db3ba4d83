/*
 * Builds the creation extras for a view model that lives in the hosting activity, and is called as
 * a no-argument function each time extras are needed. A non-null result from the producer always
 * wins over the activity's defaults.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from the producer, falling back to the activity's default extras.
 */
internal class ProfileUserFragmentActivityViewModelExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
        kotlin.jvm.internal.Lambda<CreationExtras>(0), kotlin.jvm.functions.Function0<CreationExtras> {
    /**
     * requireActivity runs only on the fallback path, and there it throws if the fragment is not
     * yet attached to an activity.
     */
    override fun invoke(): CreationExtras {
        val producedExtras = extrasProducer?.invoke()
        if(producedExtras != null) {
            return producedExtras
        } else {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
