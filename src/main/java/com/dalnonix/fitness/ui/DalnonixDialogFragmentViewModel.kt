/*
 * Exposes a dismiss service implementation to the plain dialog fragment.
 */
package com.dalnonix.fitness.ui

import com.dalnonix.fitness.service.android.DismissServiceImpl

class DalnonixDialogFragmentViewModel(
    val dismissServiceImpl: DismissServiceImpl
) : DalnonixViewModel()
