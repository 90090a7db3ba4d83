@file:JvmName("FitnessThemeKt")

package com.dalnonix.fitness.ui.components.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * These defaults apply when no FitnessTheme encloses the caller. Because the locals are static, a
 * new value recomposes the whole provided subtree.
 */
internal val LocalFitnessThemeColors = staticCompositionLocalOf { Colors() }
internal val LocalFitnessThemeTypography = staticCompositionLocalOf { Typography() }

// Allows a fit app theme to be set to application views.
// Will override Material theme colors and styles with Fitness Colors and Typography
// providing app specific colors and styles.
@Composable
fun FitnessTheme(
    colors: Colors = LocalFitnessThemeColors.current,
    typography: Typography = LocalFitnessThemeTypography.current,
    content: @Composable () -> Unit
) {
    // The defaults read the current locals, so a nested FitnessTheme called without arguments
    // keeps the outer theme.
    CompositionLocalProvider(
        LocalFitnessThemeColors provides colors,
        LocalFitnessThemeTypography provides typography
    ) {
        // Material components read colors.material and typography.material, so both themes stay in
        // step.
        MaterialTheme(colors.material, typography.material, content = content)
    }
}
