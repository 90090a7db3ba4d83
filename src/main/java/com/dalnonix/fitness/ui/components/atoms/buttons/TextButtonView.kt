/*
 * Plays a scale animation on a button each time it gains or loses focus, loading the matching
 * animation resource on every change.
 */
package com.dalnonix.fitness.ui.components.atoms.buttons

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatButton
import com.dalnonix.fitness.R

/**
 * TextButtonView extiende AppCompatButton para aplicar animación al recibir el foco
 *
 */
class TextButtonView : AppCompatButton {
    /**
     * Constructor alternativo
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Constructor alternativo
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Aplica animación de escala al recibir/perder el foco
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // The base focus handling runs before the animation starts.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // A fresh animation is loaded on each focus change, so every change gets its own instance.
        val animation = if (gainFocus) {
            AnimationUtils.loadAnimation(context, R.anim.scale_focus_in)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.scale_focus_out)
        }

        // Keeps the view at its final scale once the animation ends, until the next focus change
        // starts the other animation.
        animation.fillAfter = true
        startAnimation(animation)
    }
}
