/*
 * Draws skeleton placeholders for content that is still loading: filled boxes with 4dp rounded
 * corners, in the theme's primary90 color by default.
 */
package com.dalnonix.fitness.ui.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

@Composable
fun PreloadRectangle(
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    color: Color = FitnessTheme.colors.primary90,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // size is applied first, so fillMaxWidth only stretches the width when width is
    // Dp.Unspecified. An unspecified height leaves the height unset by this modifier.
    Spacer(
        modifier
            .size(width, height)
            .fillMaxWidth()
            .background(color, shape)
    )
}

@Composable
fun PreloadTextRectangle(
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = FitnessTheme.colors.primary90,
    shape: Shape = RoundedCornerShape(4.dp),
) {
    // The height is the font size converted to dp through the current density, so the box matches
    // one line's font size. For example, 16sp at font scale 1 gives 16dp, and an unspecified size
    // leaves the height unset.
    val density = LocalDensity.current
    Spacer(
        modifier
            .size(width, if (fontSize.isSpecified) with(density) { fontSize.toDp() } else Dp.Unspecified)
            .fillMaxWidth()
            .background(color, shape)
    )
}
