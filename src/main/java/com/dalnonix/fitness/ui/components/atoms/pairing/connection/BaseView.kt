/*
 * Abstract image view that gives the connection status icons a fallback size, padding scaled to
 * the measured size, and theme-aware color and drawable lookups.
 */
package com.dalnonix.fitness.ui.components.atoms.pairing.connection

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.dalnonix.fitness.ui.components.dp
import kotlin.math.min
import kotlin.math.roundToInt

abstract class BaseView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A spec of 0 is UNSPECIFIED with size 0, and it is replaced by an EXACTLY spec of 32.dp
        // rounded to an int.
        super.onMeasure(
            if (widthMeasureSpec == 0) MeasureSpec.makeMeasureSpec(32.dp.roundToInt(), MeasureSpec.EXACTLY) else widthMeasureSpec,
            if (heightMeasureSpec == 0) MeasureSpec.makeMeasureSpec(32.dp.roundToInt(), MeasureSpec.EXACTLY) else heightMeasureSpec
        )

        // Padding is an eighth of the smaller measured side, using integer division: 64 by 48
        // gives 6 on every side.
        val padding = min(measuredHeight, measuredWidth) / 8
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Resolves the resource with the context theme, so theme-dependent colors and drawables follow
     * the current theme.
     */
    protected fun getColor(@ColorRes colorId: Int): Int {
        return ResourcesCompat.getColor(
            resources,
            colorId,
            context.theme
        )
    }

    protected fun getDrawable(@DrawableRes drawableId: Int): Drawable? {
        return ResourcesCompat.getDrawable(
            resources,
            drawableId,
            context.theme
        )
    }
}
