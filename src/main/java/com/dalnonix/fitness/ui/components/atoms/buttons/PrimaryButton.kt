/*
 * A composable filled button with 8dp rounded corners and theme colors, showing an optional icon,
 * an optional label, or both side by side. The highlighted flag changes only the disabled
 * background and content colors and the icon tint; the enabled colors and the label color stay
 * fixed. Icon size and text style come from buttonSize, and the padding defaults to 12dp
 * horizontal and 16dp vertical.
 */
package com.dalnonix.fitness.ui.components.atoms.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

@Composable
fun PrimaryButton(
    highlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Painter? = null,
    buttonSize: ButtonSize = ButtonSize.L,
    horizontalPadding: Dp = 12.dp,
    verticalPadding: Dp = 16.dp,
) {
    // The enabled background and content colors are the same whether or not the button is
    // highlighted.
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = FitnessTheme.colors.secondary100,
                contentColor = FitnessTheme.colors.primary100,
                disabledBackgroundColor =
                    if (highlighted) {
                        FitnessTheme.colors.primary70
                    } else {
                        FitnessTheme.colors.primary30
                    },
                disabledContentColor =
                    if (highlighted) {
                        FitnessTheme.colors.primary90
                    } else {
                        FitnessTheme.colors.primary70
                    },
            ),
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
    ) {
        // When highlighted, the icon is tinted primary100. Otherwise Color.Unspecified draws the
        // painter in its own colors.
        icon?.let {
            Icon(
                modifier = Modifier.size(buttonSize.iconSize),
                painter = it,
                contentDescription = null,
                tint =
                    if (highlighted) {
                        FitnessTheme.colors.primary100
                    } else {
                        Color.Unspecified
                    },
            )
        }
        // The 4dp gap appears only when both icon and text are present, so a button with a single
        // item gets no extra space.
        if (icon != null && text != null) {
            Spacer(modifier = Modifier.width(4.dp))
        }
        // With neither icon nor text, the button shows only its padding.
        text?.let {
            // The label sets primary100 explicitly instead of using the button's content color, so
            // it keeps that color in both enabled and disabled states.
            Text(
                it,
                color = FitnessTheme.colors.primary100,
                style = buttonSize.textStyle,
            )
        }
    }
}
