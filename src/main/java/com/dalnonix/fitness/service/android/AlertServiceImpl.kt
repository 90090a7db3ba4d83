/*
 * Builds and shows AppCompat alert dialogs on the activity supplied by RequireActivityService.
 * Each newBuilder call returns a fresh BuilderImpl that collects the message and buttons. show
 * then copies them into an AlertDialog.Builder, creates and displays the dialog, and returns a
 * handle object wrapping it. showModal does the same but suspends the caller until the dialog is
 * dismissed.
 */
package com.dalnonix.fitness.service.android

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dalnonix.fitness.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AlertServiceImpl(private val requireActivityService: RequireActivityService) : AlertService
{
    override fun newBuilder(): AlertService.Builder
    {
        return BuilderImpl()
    }

    // Inner class so each builder can reach the enclosing service's requireActivityService; its
    // state lives for a single dialog.
    internal inner class BuilderImpl : AlertService.Builder
    {
        private var text: String? = null
        private var textResId: Int? = null
        // Keyed by DialogInterface button constant, so setting the same button twice replaces the
        // earlier label and callback. The label is either an Int resource id or any other value
        // shown via toString.
        private var buttons: MutableMap<Int, Pair<Any, (() -> Unit)>> = mutableMapOf()

        override fun setText(resId: Int): AlertService.Builder
        {
            // Clears any literal text so only the resource id feeds the message.
            text = null
            textResId = resId

            return this
        }

        override suspend fun show(): Any
        {
            return show(false)
        }

        private suspend fun show(modal: Boolean): Any
        {
            // The activity is fetched when the dialog is shown, not when the builder is made.
            val activity = requireActivityService.requireActivity()

            val builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog)

            // Buttons

            for (button in buttons)
            {
                // An Int goes to the resource-id overload; anything else, such as a String, goes
                // through toString to the text overload.
                val resIdOrText = button.value.first

                when (button.key)
                {
                    DialogInterface.BUTTON_POSITIVE ->
                    {
                        when (resIdOrText)
                        {
                            is Int ->
                            {
                                // Tapping the button runs the stored block, and the standard
                                // AlertDialog button also dismisses the dialog, which ends a
                                // showModal wait.
                                builder.setPositiveButton(resIdOrText) { _, _ -> button.value.second() }
                            }
                            else ->
                            {
                                builder.setPositiveButton(resIdOrText.toString()) { _, _ -> button.value.second() }
                            }
                        }
                    }
                    DialogInterface.BUTTON_NEGATIVE ->
                    {
                        when (resIdOrText)
                        {
                            is Int ->
                            {
                                builder.setNegativeButton(resIdOrText) { _, _ -> button.value.second() }
                            }
                            else ->
                            {
                                builder.setNegativeButton(resIdOrText.toString()) { _, _ -> button.value.second() }
                            }
                        }
                    }
                    DialogInterface.BUTTON_NEUTRAL ->
                    {
                        when (resIdOrText)
                        {
                            is Int ->
                            {
                                builder.setNeutralButton(resIdOrText) { _, _ -> button.value.second() }
                            }
                            else ->
                            {
                                builder.setNeutralButton(resIdOrText.toString()) { _, _ -> button.value.second() }
                            }
                        }
                    }
                }
            }

            // Text

            if (text != null)
            {
                builder.setMessage(text)
            }
            // Checked after text, so if both were set, the resource message would override it
            // because the later setMessage call wins.
            if (textResId != null)
            {
                builder.setMessage(textResId!!)
            }

            // Dialog

            val dialog = builder.create()
            dialog.show()

            // Handle returned to the caller, holding the shown dialog
            val alert = object
            {
                val alertDialog = dialog
            }

            if (modal)
            {
                // Suspends until the dismiss listener fires, whether from a button, back press or
                // outside tap; the coroutine then resumes and returns the handle.
                suspendCancellableCoroutine<Unit> { continuation ->

                    dialog.setOnDismissListener {

                        continuation.resume(Unit)

                    }

                }
            }

            // The same handle is returned for modal and non-modal display, typed Any to callers.
            return alert
        }

        private fun setButton(resId: Int, which: Int, block: () -> Unit)
        {
            buttons[which] = Pair(resId, block)
        }

        override fun setNegativeButton(resId: Int, block: () -> Unit): AlertService.Builder
        {
            setButton(resId, DialogInterface.BUTTON_NEGATIVE, block)

            return this
        }

        override fun setPositiveButton(resId: Int, block: () -> Unit): AlertService.Builder
        {
            setButton(resId, DialogInterface.BUTTON_POSITIVE, block)

            return this
        }

        override suspend fun showModal(): Any
        {
            return show(true)
        }
    }
}
