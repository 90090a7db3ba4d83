/*
 * A custom view that shows an optional icon beside a text label, inflated from the chip_label
 * layout. Construction inflates the layout, finds both child views and hides the icon. It then
 * reads the ChipLabel XML attributes for a starting icon and an all-caps flag. Icons can be set as
 * drawables or resource ids. Bitmap icons keep their own colors, any other drawable is tinted
 * white, and the icon view is hidden when there is no icon.
 */
package com.dalnonix.fitness.ui.components.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.ImageViewCompat
import com.dalnonix.fitness.R

class ChipLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val labelTextView: TextView

    private val iconImageView: ImageView

    val icon: Drawable?
        get() = iconImageView.drawable

    val text: CharSequence
        get() = labelTextView.text

    init {
        inflate(context, R.layout.chip_label, this)
        iconImageView = findViewById(R.id.icon_image_view)
        labelTextView = findViewById(R.id.label_text_view)
        // The icon starts hidden, so a chip with no icon attribute shows only text; setIcon makes
        // it visible.
        iconImageView.visibility = View.GONE
        // This must come after the findViewById calls, because it uses both child views through
        // setIcon and isAllCaps.
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        // With null attrs nothing is read, so the icon stays hidden and the label's caps setting
        // is left as inflated.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ChipLabel, defStyleAttr, defStyleRes)
            setIcon(typedArray.getDrawable(R.styleable.ChipLabel_icon))
            // The label is forced to all caps unless the forceAllCaps attribute is set to false.
            labelTextView.isAllCaps = typedArray.getBoolean(R.styleable.ChipLabel_forceAllCaps, true)
            // All attribute reads must happen before recycle, which returns the typed array for
            // reuse.
            typedArray.recycle()
        }
    }

    /**
     * Sets the label textView text
     *
     * @param text the new text to set
     */
    fun setText(text: CharSequence?) {
        labelTextView.text = text
    }

    /**
     * Sets the label textView text
     *
     * @param textId the new text resource id
     */
    fun setText(@StringRes textId: Int) {
        labelTextView.setText(textId)
    }

    /**
     * Sets the icon
     *
     * @param icon the new icon
     */
    fun setIcon(icon: Drawable?) {
        iconImageView.setImageDrawable(icon)
        // A bitmap is a full-color image, so its tint is cleared; any other drawable, such as a
        // vector, is tinted white.
        if (icon is BitmapDrawable) {
            ImageViewCompat.setImageTintList(iconImageView, null)
        } else {
            ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(Color.WHITE))
        }
        iconImageView.visibility = if (icon != null) View.VISIBLE else View.GONE
    }

    /**
     * Sets the icon
     *
     * @param iconId the new icon resource id
     */
    fun setIcon(@DrawableRes iconId: Int) {
        iconImageView.setImageResource(iconId)
        if (iconImageView.drawable is BitmapDrawable) {
            ImageViewCompat.setImageTintList(iconImageView, null)
        } else {
            ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(Color.WHITE))
        }
        // Visibility depends on the id, not on the loaded drawable, so only -1 hides the icon.
        iconImageView.visibility = if (iconId != -1) View.VISIBLE else View.GONE
    }
}
