package com.dalnonix.fitness.ui.components.atoms.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

/** Sizes of the primary and secondary buttons: the icon size and the text style of each. */
enum class ButtonSize(val iconSize: Dp) {
    L(24.dp),
    M(16.dp);

    val textStyle: TextStyle
        @Composable
        get() = when (this) {
            L -> FitnessTheme.typography.button.l
            M -> FitnessTheme.typography.button.m
        }
}
