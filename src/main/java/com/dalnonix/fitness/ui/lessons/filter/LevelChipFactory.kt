/*
 * Builds the toggle chip for one lesson level, labelled with the fragment's localized string for
 * that level, and flips the item's selection flow on each click; the chip's activated look is set
 * separately by the level selection updater.
 */
package com.dalnonix.fitness.ui.lessons.filter

import android.content.Context
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.ui.components.atoms.FilterChipToggleButton

internal class LessonLevelChipFactory(
    private val item: LessonFilterViewModel.FitnessLessonLevelViewModel,
    private val fragment: LessonFilterFragment,
) : (Context) -> FilterChipToggleButton {

    override fun invoke(context: Context): FilterChipToggleButton = FilterChipToggleButton(context).apply {
        setText(context.run {
            // The when covers every level, so adding a level fails to compile until it is given a
            // string here.
            when (item.level) {
                FitnessLessonLevel.Easy -> fragment.getString(R.string.clases_filter_facil)
                FitnessLessonLevel.Medium -> fragment.getString(R.string.clases_filter_medio)
                FitnessLessonLevel.Hard -> fragment.getString(R.string.clases_filter_dificil)
                FitnessLessonLevel.VeryHard -> fragment.getString(R.string.clases_filter_muy_dificil)
                FitnessLessonLevel.Extreme -> fragment.getString(R.string.nivel_extreme)
            }
        })
        setAllCaps(true)
        setOnClickListener {
            item.isSelected.value = !item.isSelected.value
        }
    }
}
