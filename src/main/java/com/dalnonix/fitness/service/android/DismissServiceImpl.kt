/*
 * Dismisses a DialogFragment held by RequireDialogFragmentService. setDialogFragment hands the
 * fragment to that shared service, and dismiss later fetches the fragment to close from it.
 */
package com.dalnonix.fitness.service.android

import androidx.fragment.app.DialogFragment

class DismissServiceImpl(
    private val requireDialogFragmentService: RequireDialogFragmentService
) : DismissService
{
    override suspend fun dismiss()
    {
        requireDialogFragmentService.requireLifecycleOwner().dismiss()
    }

    fun setDialogFragment(dialog: DialogFragment)
    {
        requireDialogFragmentService.setLifecycleOwner(dialog)
    }
}
