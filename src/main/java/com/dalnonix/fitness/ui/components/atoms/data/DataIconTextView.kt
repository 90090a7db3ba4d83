/*
 * Compound layout that inflates a fixed layout holding an icon, title, units and value, and fills
 * them from XML attributes when it is built. The init block must find the four child views before
 * calling init(), because the attribute pass uses the same setters that callers use at runtime.
 * Those setters hide a missing icon, title or units with GONE, but a null value uses INVISIBLE so
 * it keeps its space. Date and float values go through format strings that XML can override;
 * init() reads those strings last, so a value given in XML arrives through the String overload.
 */
package com.dalnonix.fitness.ui.components.atoms.data

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalnonix.fitness.R

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DataIconTextView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Fixed at 0, so only defStyleAttr can supply theme defaults to obtainStyledAttributes.
     */
    private val defStyleRes: Int = 0

    private val iconImageView: ImageView
    private val titleTextView: TextView
    private val unitsTextView: TextView
    private val valueTextView: TextView

    /**
     * Pattern handed to DateTimeFormatter.ofPattern in setValue(LocalDateTime); the dateFormat
     * attribute replaces it.
     */
    private var dateFormat: String = "yyyy-MM-dd HH:mm"
    /**
     * With the default, 3.14159f is shown as "3.1".
     */
    private var floatFormat: String = "%.1f"

    init {
        inflate(context, R.layout.atoms_data_data_icon_text, this)

        iconImageView = findViewById(R.id.icon)
        titleTextView = findViewById(R.id.title)
        unitsTextView = findViewById(R.id.units)
        valueTextView = findViewById(R.id.value)

        init()
    }

    private fun init() {
        // A view created in code with null attrs skips all of this, so its children keep their
        // layout defaults.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.DataIconTextView, defStyleAttr, defStyleRes)
            setIcon(a.getDrawable(R.styleable.DataIconTextView_icon))
            setTitle(a.getString(R.styleable.DataIconTextView_title))
            setUnits(a.getString(R.styleable.DataIconTextView_units))
            setValue(a.getString(R.styleable.DataIconTextView_value))
            // Titles are uppercased unless the attribute is set to false.
            titleTextView.isAllCaps = a.getBoolean(R.styleable.DataIconTextView_forceAllCaps, true)
            // 0 means unset here, so the bar keeps its layout background; a fully transparent
            // colour cannot be applied from XML.
            val barColor = a.getColor(R.styleable.DataIconTextView_barColor, 0)
            if (barColor != 0) {
                findViewById<View>(R.id.bar).setBackgroundColor(barColor)
            }
            // NaN marks an unset dimension; set sizes are applied in raw pixels
            val titleTextSize = a.getDimension(R.styleable.DataIconTextView_titleTextSize, Float.NaN)
            if (!titleTextSize.isNaN()) {
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            }
            val valueTextSize = a.getDimension(R.styleable.DataIconTextView_valueTextSize, Float.NaN)
            if (!valueTextSize.isNaN()) {
                valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize)
            }
            val unitsTextSize = a.getDimension(R.styleable.DataIconTextView_unitsTextSize, Float.NaN)
            if (!unitsTextSize.isNaN()) {
                unitsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitsTextSize)
            }
            // A null result from getString keeps the current pattern.
            dateFormat = a.getString(R.styleable.DataIconTextView_dateFormat) ?: dateFormat
            floatFormat = a.getString(R.styleable.DataIconTextView_floatFormat) ?: floatFormat
            // Recycle only after the last read, since the TypedArray must not be used afterwards.
            a.recycle()
        }
    }

    fun setIcon(drawable: Drawable?) {
        if (drawable == null) {
            iconImageView.setImageDrawable(null)
            iconImageView.visibility = GONE
        } else {
            iconImageView.setImageDrawable(drawable)
            iconImageView.visibility = VISIBLE
        }
    }

    fun setTitle(title: String?) {
        if (title == null) {
            titleTextView.text = ""
            titleTextView.visibility = GONE
        } else {
            titleTextView.text = title
            titleTextView.visibility = VISIBLE
        }
    }

    fun setUnits(units: String?) {
        if (units == null) {
            unitsTextView.text = ""
            unitsTextView.visibility = GONE
        } else {
            unitsTextView.text = units
            unitsTextView.visibility = VISIBLE
        }
    }

    fun setValue(date: LocalDateTime) {
        // The pattern is parsed on every call; an invalid pattern makes ofPattern throw
        // IllegalArgumentException.
        setValue(date.format(DateTimeFormatter.ofPattern(dateFormat)))
    }

    fun setValue(value: Float?) {
        if (value == null) {
            valueTextView.text = ""
            // INVISIBLE rather than GONE keeps the value's space, so neighbouring views do not
            // move.
            valueTextView.visibility = INVISIBLE
        } else {
            // String.format uses the default locale, so the decimal separator may be a comma.
            valueTextView.text = String.format(floatFormat, value)
            valueTextView.visibility = VISIBLE
        }
    }

    fun setValue(value: String?) {
        if (value == null) {
            valueTextView.text = ""
            valueTextView.visibility = INVISIBLE
        } else {
            valueTextView.text = value
            valueTextView.visibility = VISIBLE
        }
    }

    fun setValue(value: Int?) {
        if (value == null) {
            valueTextView.text = ""
            valueTextView.visibility = INVISIBLE
        } else {
            // Plain toString with no grouping, so 1200 shows as "1200".
            valueTextView.text = value.toString()
            valueTextView.visibility = VISIBLE
        }
    }
}
