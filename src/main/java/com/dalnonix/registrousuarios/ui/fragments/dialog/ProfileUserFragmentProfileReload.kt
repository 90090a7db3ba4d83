package com.dalnonix.registrousuarios.ui.fragments.dialog

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar

/**
 * Saves the profile, then hides the progress bar and re-enables the toolbar's first menu item.
 */
suspend fun ProfileUserFragment.reloadProfile(loadingProgressBar: ProgressBar, toolbarView: Toolbar) {
    this.updateWebUserProfile()
    // Runs only after the save returns; the value 8 is View.GONE.
    loadingProgressBar.setVisibility(8)
    toolbarView.getMenu().getItem(0).setEnabled(true)
}
