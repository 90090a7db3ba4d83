/*
 * Provides a base bottom sheet dialog fragment that opens fully expanded and sizes its content to
 * nearly full screen height. onCreate registers the fragment with a dismiss service held by a view
 * model and applies the sheet theme. onViewCreated picks the top gap for the current orientation
 * and sets the content height. When the dialog is shown, a listener configures the sheet behavior
 * using that gap. Dismissals are also forwarded to the host activity when it listens for them.
 */
package com.dalnonix.fitness.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.getDp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class DalnonixBottomSheetDialogFragment : BottomSheetDialogFragment() {

    // region Private properties
    private val viewModel by viewModels<DalnonixBottomSheetDialogFragmentViewModel>()

    /**
     * Gap kept between the top of the screen and the expanded sheet; onViewCreated resets it by
     * orientation before the dialog is shown.
     */
    private var expandedOffset = 24.getDp()
    // endregion

    // region Overridden methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation after a configuration change, so the
        // retained view model's service is handed the current fragment.
        viewModel.dismissServiceImpl.setDialogFragment(this)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener reads expandedOffset when the dialog is shown, not when it is created, so
        // it picks up the value set in onViewCreated.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.expandedOffset = expandedOffset
            // The Material behavior applies expandedOffset only when fit-to-contents is off.
            behavior.isFitToContents = false
            // With no collapsed state, a dragged-down sheet goes straight from expanded to hidden.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Dragging is allowed only in portrait; in landscape the sheet can't be dragged
            // closed.
            behavior.isDraggable = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets a host activity react to the dismissal without holding a reference to the fragment.
        if (activity is DialogInterface.OnDismissListener) {
            (activity as DialogInterface.OnDismissListener).onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The gap is kept in portrait and dropped in landscape, where the sheet fills the height.
        expandedOffset = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 24.getDp() else 0
        val lp = view.layoutParams
        if (lp != null) {
            // Screen height minus the status bar and the expanded offset
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0

            // For example, with heightPixels 2000, a status bar of 60 and an offset of 63, the
            // height is 1877.
            lp.height = resources.displayMetrics.heightPixels - statusBarHeight - expandedOffset
            view.layoutParams = lp
        }
    }
    // endregion
}
