/*
 * Handles toolbar menu clicks for the profile dialog, and uses the title text of the first menu
 * item as the only mode flag. In view mode, a click recolors that title into the save label and
 * enables editing. In edit mode, it may launch a save coroutine, then restores the edit label and
 * disables editing at once, while the save is still running.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.dalnonix.registrousuarios.R
import kotlinx.coroutines.launch

/**
 * Toggles the profile between view and edit mode. Leaving edit mode saves the profile
 * in the fragment's lifecycle scope when a user is present.
 */
internal class ProfileUserFragmentMenuClickListener(
        private val toolbarView: Toolbar,
        private val fragment: ProfileUserFragment,
        private val loadingProgressBar: ProgressBar
    ) : Toolbar.OnMenuItemClickListener {

    /**
     * The clicked item is ignored, and only the first item's current title decides the branch, so
     * the two label strings must differ.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // The comparison uses plain text, so the color spans set below do not affect which branch
        // is taken.
        if((toolbarView.menu.getItem(0).title.toString() == fragment.resources.getString(R.string.perfil_usuario_editar))){
            val spannableString = SpannableString(fragment.resources.getString(R.string.perfil_usuario_avatar_upload_save_button_text))
            spannableString.setSpan(ForegroundColorSpan(Color.YELLOW),0, spannableString.length, 0)
            toolbarView.menu.getItem(0).title = spannableString
            fragment.enableEdit()
            return true
        } else {
            if(fragment.viewModel.dalnonixUser.getValue() != null) {
                // Disabling the item blocks a second save from being launched. reloadProfile turns
                // it back on after updateWebUserProfile returns.
                toolbarView.menu.getItem(0).setEnabled(false)
                loadingProgressBar.setVisibility(0)
                // The coroutine is bound to the fragment's lifecycle, so it is cancelled if the
                // fragment is destroyed before the save finishes.
                fragment.lifecycleScope.launch {
                    fragment.reloadProfile(loadingProgressBar = loadingProgressBar, toolbarView = toolbarView)
                }
            }
            // This part runs whether or not a user was present, so with no user the mode still
            // flips back to view without saving.
            val spannableString = SpannableString(fragment.resources.getString(R.string.perfil_usuario_editar))
            spannableString.setSpan(ForegroundColorSpan(Color.WHITE),0, spannableString.length, 0)
            toolbarView.getMenu().getItem(0).setTitle(spannableString)
            fragment.disableEdit()
            return true
        }
    }
}
