package com.dalnonix.fitness.service.android

import androidx.fragment.app.DialogFragment

/**
 *  Allow the service to get the current dialog fragment.
 */

interface RequireDialogFragmentService : RequireLifecycleOwnerService<DialogFragment>
