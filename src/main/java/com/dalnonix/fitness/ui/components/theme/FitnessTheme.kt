package com.dalnonix.fitness.ui.components.theme

import androidx.compose.runtime.Composable

object FitnessTheme {

    // Returns the current theme Colors within the app.
    val colors: Colors
        /**
         * This reads a composition local, so it works only during composition. Outside any
         * FitnessTheme it gives the default Colors().
         */
        @Composable
        get() = LocalFitnessThemeColors.current

    // Returns the current theme Typography within the app.
    val typography: Typography
        @Composable
        get() = LocalFitnessThemeTypography.current
}
