/*
 * Binds the generic lifecycle-owner implementation to DialogFragment for dialog-fragment lookups.
 */
package com.dalnonix.fitness.service.android

import androidx.fragment.app.DialogFragment

class RequireDialogFragmentServiceImpl :
    RequireLifecycleOwnerServiceImpl<DialogFragment>(),
    RequireDialogFragmentService
