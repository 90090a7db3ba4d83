/*
 * A classic Android view that shows a workout summary for sharing: background image, title, time,
 * calories, the workout profile and one sensor metric. Callers push each value through a setter,
 * and each setter writes directly into the inflated binding. Cadence, heart rate and power share a
 * single icon/label/value slot, so whichever of those three setters runs last decides what is
 * shown. Each of them also makes that slot visible.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dalnonix.fitness.basic.Energy
import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.format
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.ui.components.R
import com.dalnonix.fitness.ui.components.databinding.FitnessActionSocialCardBinding
import kotlin.math.roundToInt
import kotlin.time.Duration

@Suppress("UNUSED_PARAMETER")
class FitnessActionSocialCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block, so the binding is already inflated, with this frame as its
     * parent, by the time initialization and any setter run.
     */
    val view: FitnessActionSocialCardBinding = FitnessActionSocialCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        initialize(context, attrs, defStyleAttr, 0)
    }

    private fun initialize(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {

    }

    /**
     * Values are rounded to the nearest whole number before display, so 89.5 shows as "90 RPM".
     * Calling another metric setter later replaces this content in the shared slot.
     */
    fun setCadence(cadence: Float) {
        view.powerIcon.setImageResource(R.drawable.ic_dalnonix_sensors_cadence)
        view.powerText.setText(R.string.fitness_action_social_card_cadence)
        view.power.text = "${cadence.roundToInt()} RPM"
        view.powerGroup.isVisible = true
    }

    fun setHeartRate(bpm: Float) {
        view.powerIcon.setImageResource(R.drawable.ic_dalnonix_sensors_heartrate)
        view.powerText.setText(R.string.fitness_action_social_card_heart_rate)
        // The unit text comes from a string resource, while the RPM and W units in the other
        // setters are fixed in the code.
        view.power.text = "${bpm.roundToInt()} ${context.getString(R.string.fitness_action_social_card_heart_rate_units)}"
        view.powerGroup.isVisible = true
    }

    fun setPower(power: Power) {
        view.powerIcon.setImageResource(R.drawable.ic_dalnonix_sensors_power)
        view.powerText.setText(R.string.fitness_action_social_card_power)
        view.power.text = "${power.inWatts.roundToInt()} W"
        view.powerGroup.isVisible = true
    }

    fun setCalories(calories: Energy) {
        // Only the rounded kilocalorie number is written here; no unit text is added.
        view.calories.text = "${calories.inKilocalories.roundToInt()}"
    }

    fun setImage(image: Drawable) {
        view.background.setImageDrawable(image)
    }

    fun setTime(time: Duration) {
        // Unlike the dashboard card, minutes are not zero-padded here, so 65 s starts with "1’".
        // The seconds part is always in the range 0 to 59.
        view.time.text = "${time.inWholeMinutes}’${time.inWholeSeconds.mod(60).format("02d")}”"
    }

    fun setTitle(title: String) {
        view.title.text = title
    }

    fun setWorkoutSegments(workoutSegments: List<FitnessLessonPolyline.Segment>) {
        view.workoutProfile.segments = workoutSegments
    }
}
