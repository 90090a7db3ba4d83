/*
 * Provides a base dialog fragment that registers itself with a dismiss service held in its view
 * model. Subclasses read that service through dismissService.
 */
package com.dalnonix.fitness.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dalnonix.fitness.service.android.DismissService

abstract class DalnonixDialogFragment : DialogFragment() {

    // region Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-registering on every creation hands the retained view model's service the current
        // fragment instance.
        viewModel.dismissServiceImpl.setDialogFragment(this)
    }

    private val viewModel by viewModels<DalnonixDialogFragmentViewModel>()
    // endregion

    // region Public Properties
    val dismissService: DismissService get() = viewModel.dismissServiceImpl
    // endregion
}
