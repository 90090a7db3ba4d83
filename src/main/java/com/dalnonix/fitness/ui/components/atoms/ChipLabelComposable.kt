/*
 * The Compose form of the chip label: a rounded, bordered row holding an optional 20dp icon, a
 * spacer and the text. Border, icon tint and text all use the theme's primary40 color.
 */
package com.dalnonix.fitness.ui.components.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

@Composable
fun ChipLabel(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconIsImage: Boolean = false
) {
    val colors = FitnessTheme.colors
    val typography = FitnessTheme.typography
    // The border comes before the padding, so the 8dp padding sits inside the 2dp rounded border.
    Row(
        modifier = modifier
            .border(
                width = 2.dp,
                color = colors.primary40,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // iconIsImage chooses Image, which keeps the painter's own colors, over Icon, which tints
        // it primary40. A null icon draws neither.
        if (icon != null && iconIsImage) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .size(20.dp)
            )
        } else if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .size(20.dp),
                tint = colors.primary40
            )
        }
        // The spacer is drawn even when there is no icon, so the text always starts 4dp past the
        // padding.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = colors.primary40,
            style = typography.body.s
        )
    }
}
