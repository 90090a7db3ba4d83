/*
 * Declares a two-button dialog whose texts are string resource IDs; each listener receives a
 * function that closes the dialog.
 */
package com.dalnonix.fitness.service

import androidx.annotation.StringRes

interface DalnonixDialogService {

    /**
     * Shows a DALNONIX Dialog.
     */
    fun showDalnonixDialog(
        @StringRes title: Int,
        @StringRes text: Int,
        @StringRes acceptText: Int,
        @StringRes cancelText: Int,
        positiveListener: ((() -> Unit) -> Unit),
        negativeListener: ((() -> Unit) -> Unit)
    )
}
