/*
 * A modal dialog fragment shows a title, a message and two buttons, whose texts and click handlers
 * come from the secondary constructor. onCreateView inflates the binding and either fills it
 * through setUp or, when those values were never set, dismisses. onViewCreated then sizes the
 * window: full screen on TV, otherwise about half the screen width. The binding exists only
 * between onCreateView and onDestroyView. Back and outside taps cannot cancel it, so only the
 * caller's button listeners respond.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalnonix.fitness.basic.dp
import com.dalnonix.fitness.ui.components.databinding.OrganismsDialogDalnonixBinding
import kotlin.math.max
import kotlin.math.min

class DalnonixDialog() : DialogFragment() {

    /**
     * These are set only by the secondary constructor; the no-argument constructor leaves them
     * unset, and onCreateView checks title to detect that.
     */
    private lateinit var title: String
    private lateinit var text: String
    private lateinit var acceptText: String
    private lateinit var cancelText: String
    private lateinit var acceptListener: View.OnClickListener
    private lateinit var continueListener: View.OnClickListener
    private var isTV: Boolean = false
    private var _binding: OrganismsDialogDalnonixBinding? = null
    /**
     * Non-null access to _binding; it throws NullPointerException before onCreateView or after
     * onDestroyView.
     */
    val binding: OrganismsDialogDalnonixBinding
        get() = _binding!!

    constructor(
        title: String,
        text: String,
        acceptText: String,
        cancelText: String,
        acceptListener: View.OnClickListener,
        continueListener: View.OnClickListener,
        isTV: Boolean
    ) : this() {
        this.title = title
        this.text = text
        this.acceptText = acceptText
        this.cancelText = cancelText
        this.acceptListener = acceptListener
        this.continueListener = continueListener
        this.isTV = isTV
    }

    private fun setUp() {
        binding.dialogTitle.text = title
        binding.dialogText.text = text
        binding.acceptButton.text = acceptText
        binding.cancelButton.text = cancelText
        binding.acceptButton.setOnClickListener(acceptListener)
        binding.cancelButton.setOnClickListener(continueListener)
        if (!isTV) {
            // Outside TV mode the cancel button is shown as underlined text
            val string = SpannableString(cancelText)
            string.setSpan(UnderlineSpan(), 0, string.length, 0)
            binding.cancelButton.text = string
        }
    }

    private fun setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        // The width is the larger of the given share of the screen width and 300.dp, with 300.dp
        // capped at the screen width; on a 1080-pixel screen at 50% that is 540, unless 300.dp
        // comes to 900 pixels, which gives 900.
        val dialogMargin = 300.dp
        val percentWidth = rect.width() * percent
        val minimumWidth = min(rect.width(), dialogMargin)
        val maxDialogWidth = max(percentWidth.toInt(), minimumWidth)
        dialog?.window?.setLayout(maxDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OrganismsDialogDalnonixBinding.inflate(LayoutInflater.from(context))
        // Recreated by the system (rotation, process restore) it has no texts or listeners: it closes.
        if (::title.isInitialized) setUp() else dismiss()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment object lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isTV) {
            // TV mode uses a fixed dark grey background and fills the whole window.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.rgb(54, 54, 54)))
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            setWidthPercent(50)
        }
        isCancelable = false
    }
}
