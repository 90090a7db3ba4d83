package com.dalnonix.fitness.ui.components.atoms.data

import q1.TextStyle

/**
 * Only code in this class can read the units style and icon size.
 */
internal class Sizes(
    val titleStyle: TextStyle,
    val iconSize: Long,
    val valueStyle: TextStyle,
    private val unitsTextStyle: TextStyle,
    private val unitsIconSize: Long,
)
