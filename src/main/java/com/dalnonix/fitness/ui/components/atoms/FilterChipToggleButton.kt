/*
 * A FrameLayout-based chip that inflates a layout holding an icon and a label, then forwards its
 * setters and getters to those two child views. Construction inflates first, hides the icon, and
 * only then applies the styled icon and textAllCaps attributes, because applying them needs both
 * child views already found. The icon setters also pick the icon's tint and show or hide it, so
 * the icon is visible only while one is set.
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

class FilterChipToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconImageView: ImageView
    private val labelTextView: TextView

    init {
        // Inflates with this view as the root, so the children are attached here and the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.atoms_filter_chip_toggle_button, this)
        iconImageView = findViewById(R.id.icon_image_view)
        labelTextView = findViewById(R.id.label_text_view)

        // Starts hidden so a chip with no attributes, or no icon attribute, shows only its label
        // until setIcon makes the icon visible.
        iconImageView.visibility = View.GONE

        init(context = context, attrs = attrs, defStyleAttr = defStyleAttr, defStyleRes = 0)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        // Load attributes.
        attrs?.let {
            // defStyleRes is always 0 here, so values come only from the XML attributes and the
            // theme attribute defStyleAttr; the array is recycled once both values are read.
            val typedArray =
                context.obtainStyledAttributes(
                    it,
                    R.styleable.FilterChipToggleButton,
                    defStyleAttr,
                    defStyleRes
                )

            setIcon(typedArray.getDrawable(R.styleable.FilterChipToggleButton_icon))
            setAllCaps(typedArray.getBoolean(R.styleable.FilterChipToggleButton_android_textAllCaps, false))

            typedArray.recycle()
        }
        setOnClickListener {  }
    }

    fun setIcon(icon: Drawable?) {
        iconImageView.setImageDrawable(icon)
        // Bitmap icons keep their own colors, while any other drawable, such as a vector, is
        // tinted white.
        if (icon is BitmapDrawable) {
            ImageViewCompat.setImageTintList(iconImageView, null)
        } else {
            ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(Color.WHITE))
        }
        iconImageView.visibility = if (icon != null) View.VISIBLE else View.GONE
    }

    fun setIcon(@DrawableRes icon: Int) {
        iconImageView.setImageResource(icon)
        if (iconImageView.drawable is BitmapDrawable) {
            ImageViewCompat.setImageTintList(iconImageView, null)
        } else {
            ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(Color.WHITE))
        }
        // Visibility follows the id, not the loaded drawable: any id other than View.NO_ID shows
        // the icon.
        iconImageView.visibility = if (icon != View.NO_ID) View.VISIBLE else View.GONE
    }

    fun setText(text: CharSequence?) {
        labelTextView.setText(text)
    }

    fun setText(@StringRes text: Int) {
        labelTextView.setText(text)
    }

    fun getIcon() = iconImageView.drawable

    fun getText() = labelTextView.text

    fun setAllCaps(allCaps: Boolean) {
        labelTextView.isAllCaps = allCaps
    }

    fun setTextGravity(gravity: Int) {
        labelTextView.gravity = gravity
    }
}
