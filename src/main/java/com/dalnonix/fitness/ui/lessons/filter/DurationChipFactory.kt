/*
 * Builds the toggle chip for one lesson duration, labelled from the duration value; a click only
 * flips the item's selection flow, and the chip's look is set by the duration selection updater.
 */
package com.dalnonix.fitness.ui.lessons.filter

import android.content.Context
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.ui.components.atoms.FilterChipToggleButton

internal class DurationChipFactory(
    private val item: LessonFilterViewModel.FitnessLessonDurationViewModel,
) : (Context) -> FilterChipToggleButton {

    override fun invoke(context: Context): FilterChipToggleButton = FilterChipToggleButton(context).apply {
        // The when covers every duration value, so adding a duration fails to compile until it
        // gets a label here.
        setText(when (item.duration) {
            FitnessLessonDuration.D20 -> {
                "20 min"
            }
            FitnessLessonDuration.D30 -> {
                "30 min"
            }
            FitnessLessonDuration.D45 -> {
                "45 min"
            }
        })
        setAllCaps(true)
        setTextGravity(1)
        setOnClickListener {
            item.isSelected.value = !item.isSelected.value
        }
    }
}
