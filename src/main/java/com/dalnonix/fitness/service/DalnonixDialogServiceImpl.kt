/*
 * Shows a two-button dialog on the current activity, resolving all four texts from string
 * resources and passing whether the device is a TV. Each button hands the caller's listener a
 * function that dismisses the dialog, so the caller decides whether and when it closes.
 */
package com.dalnonix.fitness.service

import android.view.View
import androidx.annotation.StringRes
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.components.organisms.fitness.DalnonixDialog

class DalnonixDialogServiceImpl(private val requireActivityService: RequireActivityService) : DalnonixDialogService {

    /**
     * Shows a DALNONIX Dialog.
     */
    override fun showDalnonixDialog(
        @StringRes title: Int,
        @StringRes text: Int,
        @StringRes acceptText: Int,
        @StringRes cancelText: Int,
        positiveListener: ((() -> Unit) -> Unit),
        negativeListener: ((() -> Unit) -> Unit)
    ) {
        val activity = requireActivityService.requireActivity()
        val isTvDevice = activity.isTv
        // Declared as a nullable var before construction so the click lambdas can capture it;
        // clicks can only arrive after the dialog is assigned and shown.
        var dalnonixDialog: DalnonixDialog? = null
        dalnonixDialog = DalnonixDialog(
            title = activity.getString(title),
            text = activity.getString(text),
            acceptText = activity.getString(acceptText),
            cancelText = activity.getString(cancelText),
            acceptListener = View.OnClickListener {
                positiveListener.invoke {
                    dalnonixDialog!!.dismiss()
                }
            },
            continueListener = View.OnClickListener {
                negativeListener.invoke {
                    dalnonixDialog!!.dismiss()
                }
            },
            isTV = isTvDevice
        )
        // Shown through the support fragment manager of the activity, which is fetched from the
        // service a second time here.
        dalnonixDialog.show(requireActivityService.requireActivity().supportFragmentManager, "")
    }
}
