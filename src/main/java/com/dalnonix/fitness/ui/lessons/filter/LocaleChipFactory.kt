/*
 * Builds the toggle chip for one lesson language and flips the item's selection flow on each
 * click, leaving the chip's look to the language selection updater.
 */
package com.dalnonix.fitness.ui.lessons.filter

import android.content.Context
import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.components.atoms.FilterChipToggleButton
import java.util.Locale

internal class LocaleChipFactory(
    private val item: LessonFilterViewModel.LocaleViewModel,
    private val fragment: LessonFilterFragment,
) : (Context) -> FilterChipToggleButton {

    override fun invoke(context: Context): FilterChipToggleButton = FilterChipToggleButton(context).apply {
        setText(context.run {
            // Spanish and English get localized names; any other language shows its code, which
            // all-caps displays in capitals, so "fr" appears as FR.
            when (item.locale.language) {
                Locale("es").language -> fragment.getString(R.string.clases_filter_espanol)
                Locale("en").language -> fragment.getString(R.string.clases_filter_ingles)
                else -> item.locale.language
            }
        })
        setAllCaps(true)
        setOnClickListener {
            item.isSelected.value = !item.isSelected.value
        }
    }
}
