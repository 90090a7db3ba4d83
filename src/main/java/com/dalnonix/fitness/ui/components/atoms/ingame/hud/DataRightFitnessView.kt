/*
 * Subclasses DataLeftFitnessView to show two cadence icons that pulse in opposite directions, with
 * a period taken from the cadence value. The layout property override gives the resource id for
 * this variant. The constructor looks up both icons after the superclass constructor has run, so
 * both icons must already be in the view hierarchy by then.
 */
package com.dalnonix.fitness.ui.components.atoms.ingame.hud

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.dalnonix.fitness.ui.components.R
import kotlin.time.Duration.Companion.minutes

class DataRightFitnessView : DataLeftFitnessView {

    private val cadenceIcon1: ImageView
    private val cadenceIcon2: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        cadenceIcon1 = findViewById(R.id.cadence_icon_1)
        cadenceIcon2 = findViewById(R.id.cadence_icon_2)
    }

    /**
     * Ignores the drawable, so icon changes made through this method leave the view unchanged.
     */
    override fun setIcon(drawable: Drawable?) {

    }

    /**
     * Restarts the pulse on every call, and a cadence of zero, a negative cadence or NaN leaves
     * both icons stopped. Each half cycle lasts one minute divided by the cadence, then halved: at
     * 60 it is 1000 / 2 = 500 ms, and at 90 it is 666 / 2 = 333 ms.
     */
    fun setCadence(cadence: Float) {
        cadenceIcon1.clearAnimation()
        cadenceIcon2.clearAnimation()

        if (cadence > 0) {
            val animationUp = AnimationUtils.loadAnimation(context, R.anim.scale_up)
            animationUp.repeatMode = Animation.REVERSE
            animationUp.duration = (1.0 / cadence).minutes.inWholeMilliseconds / 2
            animationUp.interpolator = AccelerateDecelerateInterpolator()
            val animationDown = AnimationUtils.loadAnimation(context, R.anim.scale_down)
            animationDown.repeatMode = Animation.REVERSE
            animationDown.duration = (1.0 / cadence).minutes.inWholeMilliseconds / 2
            animationDown.interpolator = AccelerateDecelerateInterpolator()
            cadenceIcon1.startAnimation(animationUp)
            cadenceIcon2.startAnimation(animationDown)
        }
    }


    override val layout: Int get() = R.layout.atoms_ingame_hud_data_right_fitness

}
