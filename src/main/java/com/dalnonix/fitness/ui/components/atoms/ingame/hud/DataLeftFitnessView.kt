/*
 * Shows an icon, an optional units label and an integer value, inflated from the layout given by
 * the overridable layout property. XML attributes are applied through the public setters during
 * construction, and code can call the same setters later.
 */
package com.dalnonix.fitness.ui.components.atoms.ingame.hud

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnonix.fitness.R

open class DataLeftFitnessView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val defStyleRes: Int = 0

    private val iconImageView: ImageView
    /**
     * Nullable so a layout without a units view still works; every use is null-safe.
     */
    private val unitsTextView: TextView?
    private val valueTextView: TextView

    init {
        // layout is read during construction, before a subclass's own properties are initialised,
        // so an override must not depend on them.
        inflate(context, layout, this)

        iconImageView = findViewById(R.id.icon)
        unitsTextView = findViewById(R.id.units)
        valueTextView = findViewById(R.id.value)

        init()
    }

    private fun init() {
        attrs?.let {
            // Without attrs the views keep the inflated content; a missing value shows 0, a
            // missing valueColor gives white, and the TypedArray is recycled afterwards.
            context.obtainStyledAttributes(it, R.styleable.DataLeftFitnessView, defStyleAttr, defStyleRes).apply {
                setIcon(getDrawable(R.styleable.DataLeftFitnessView_icon))
                setUnits(getString(R.styleable.DataLeftFitnessView_units))
                setValue(getInt(R.styleable.DataLeftFitnessView_value, 0))

                setValueColor(getColor(R.styleable.DataLeftFitnessView_valueColor, Color.WHITE))

                recycle()
            }
        }
    }

    open fun setIcon(drawable: Drawable?) {
        drawable?.let {
            iconImageView.setImageDrawable(it)
            iconImageView.visibility = View.VISIBLE
        } ?: run {
            iconImageView.setImageDrawable(null)
            iconImageView.visibility = View.GONE
        }
    }

    fun setUnits(units: String?) {
        units?.let {
            unitsTextView?.text = it
            unitsTextView?.visibility = View.VISIBLE
        } ?: run {
            unitsTextView?.text = ""
            unitsTextView?.visibility = View.GONE
        }
    }

    /**
     * A null value leaves the view INVISIBLE so it keeps its space, whereas a null icon or null
     * units use GONE.
     */
    fun setValue(value: Int?) {
        value?.let {
            valueTextView.text = it.toString()
            valueTextView.visibility = View.VISIBLE
        } ?: run {
            valueTextView.text = ""
            valueTextView.visibility = View.INVISIBLE
        }
    }

    @get:LayoutRes
    protected open val layout: Int get() = R.layout.atoms_ingame_hud_data_left_fitness

    fun setValueColor(@ColorInt color: Int) {
        valueTextView.setTextColor(color)
    }
}
