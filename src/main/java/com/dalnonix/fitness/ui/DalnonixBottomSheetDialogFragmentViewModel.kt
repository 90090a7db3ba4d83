/*
 * Exposes a dismiss service implementation to the bottom sheet fragment.
 */
package com.dalnonix.fitness.ui

import com.dalnonix.fitness.service.android.DismissServiceImpl

class DalnonixBottomSheetDialogFragmentViewModel(
    val dismissServiceImpl: DismissServiceImpl
) : DalnonixViewModel()
