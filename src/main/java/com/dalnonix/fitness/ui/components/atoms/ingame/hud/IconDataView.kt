/*
 * Compound view that shows an optional icon beside an optional text value, read from XML
 * attributes or set in code. The constructor inflates the layout from getLayout, binds the icon
 * and value views, then applies the styled attributes through init. Subclasses can swap the layout
 * only if it keeps views with the ids icon and value.
 */
package com.dalnonix.fitness.ui.components.atoms.ingame.hud

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnonix.fitness.basic.format
import com.dalnonix.fitness.R

open class IconDataView : ConstraintLayout {

    private val iconImageView: ImageView
    private val valueTextView: TextView

    private val attrs: AttributeSet?
    private val defStyleAttr: Int
    private val defStyleRes: Int

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * getLayout is called here while a subclass is still being constructed, so an override must
     * return a constant and must not read its own fields.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, getLayout(), this)

        iconImageView = findViewById(R.id.icon)
        valueTextView = findViewById(R.id.value)

        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        this.defStyleRes = 0

        init()
    }

    /**
     * Runs only when attrs is non-null. Attributes missing from the XML arrive as null, which
     * hides the icon or the value.
     */
    private fun init() {
        attrs?.let { styleable ->
            val array = context.obtainStyledAttributes(styleable, R.styleable.IconDataView, defStyleAttr, defStyleRes)
            setIcon(array.getDrawable(R.styleable.IconDataView_icon))
            setValue(array.getString(R.styleable.IconDataView_value))
            array.recycle()
        }
    }

    /**
     * A null drawable makes the icon GONE, so it takes no space in the layout.
     */
    fun setIcon(drawable: Drawable?) {
        if (drawable == null) {
            iconImageView.setImageDrawable(null)
            iconImageView.visibility = View.GONE
        } else {
            iconImageView.setImageDrawable(drawable)
            iconImageView.visibility = View.VISIBLE
        }
    }

    /**
     * A null value uses INVISIBLE rather than GONE, so the text keeps its space and the
     * surrounding layout does not shift; the Int and Float overloads below follow the same rule.
     */
    fun setValue(value: String?) {
        if (value == null) {
            valueTextView.text = ""
            valueTextView.visibility = View.INVISIBLE
        } else {
            valueTextView.text = value
            valueTextView.visibility = View.VISIBLE
        }
    }

    fun setValue(value: Int?) {
        if (value == null) {
            valueTextView.text = ""
            valueTextView.visibility = View.INVISIBLE
        } else {
            valueTextView.text = value.toString()
            valueTextView.visibility = View.VISIBLE
        }
    }

    fun setValue(value: Float?) {
        if (value == null) {
            valueTextView.text = ""
            valueTextView.visibility = View.INVISIBLE
        } else {
            // Passes the pattern ".1f" to the project's format extension instead of using
            // toString.
            valueTextView.text = value.format(".1f")
            valueTextView.visibility = View.VISIBLE
        }
    }

    @LayoutRes
    protected open fun getLayout() = R.layout.atoms_ingame_hud_icon_data

}
