/*
 * Immutable holder that groups the Compose text styles and sizes for title, icon, value and units.
 */
package com.dalnonix.fitness.ui.components.atoms.data

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

internal class Sizes(
    val titleStyle: TextStyle,
    val iconSize: TextUnit,
    val valueStyle: TextStyle,
    private val unitStyle: TextStyle,
    private val unitIconCorrection: TextUnit,
)
