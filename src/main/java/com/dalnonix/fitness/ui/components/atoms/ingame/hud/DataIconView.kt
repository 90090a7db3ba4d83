/*
 * Reuses IconDataView unchanged except for the layout resource, atoms_ingame_hud_data_icon, that
 * it returns from getLayout.
 */
package com.dalnonix.fitness.ui.components.atoms.ingame.hud

import android.content.Context
import android.util.AttributeSet
import com.dalnonix.fitness.ui.components.R

@Suppress("unused")
open class DataIconView(
    context: Context,
    attrs: AttributeSet?
) : IconDataView(context, attrs) {

    override fun getLayout() = R.layout.atoms_ingame_hud_data_icon
}
