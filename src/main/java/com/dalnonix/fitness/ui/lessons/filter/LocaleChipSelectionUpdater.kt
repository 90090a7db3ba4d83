/*
 * Used as the update of a language chip's AndroidView; it copies the selection State to the chip's
 * activated flag.
 */
package com.dalnonix.fitness.ui.lessons.filter

import androidx.compose.runtime.State
import com.dalnonix.fitness.ui.components.atoms.FilterChipToggleButton

internal class LocaleChipSelectionUpdater(private val isSelected: State<Boolean>) :
    (FilterChipToggleButton) -> Unit {

    override fun invoke(view: FilterChipToggleButton) {
        view.isActivated = isSelected.value
    }
}
