package com.dalnonix.fitness.ui.components.atoms.data

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalnonix.fitness.ui.components.theme.FitnessTheme

/**
 * Component for displaying data with an icon and text elements.
 *
 * @param title The small label/title text
 * @param value The main data value (e.g., "12:34")
 * @param active Whether this data point is active (colours the side bar)
 * @param modifier Optional Modifier
 * @param icon Optional icon to display
 */
@Composable
fun RegularDataIconText(
    title: String,
    value: String,
    active: Boolean,
    modifier: Modifier = Modifier,
    icon: Painter? = null
) {
    // This differs from CardDataIconText only in its Sizes: larger type and a 24.sp icon.
    DataIconText(
        title = title,
        value = value,
        active = active,
        modifier = modifier,
        icon = icon,
        sizes = regularSizes(),
        units = null
    )
}

/**
 * Component for displaying data with an icon and text elements.
 *
 * @param title The small label/title text
 * @param value The main data value (e.g., "12:34")
 * @param active Whether this data point is active (colours the side bar)
 * @param modifier Optional modifier
 * @param icon Optional icon to display
 */
@Composable
fun CardDataIconText(
    title: String,
    value: String,
    active: Boolean,
    modifier: Modifier = Modifier,
    icon: Painter? = null
) {
    DataIconText(
        title = title,
        value = value,
        active = active,
        modifier = modifier,
        icon = icon,
        sizes = cardSizes(),
        units = null
    )
}

@Composable
private fun DataIconText(
    title: String,
    value: String,
    active: Boolean,
    sizes: Sizes,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    units: @Composable (() -> Unit)? = null
) {
    // IntrinsicSize.Min sizes the row to its content's height, so the 2.dp side bar's
    // fillMaxHeight matches the text column. Without it the bar would stretch to the parent's full
    // height.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start
    ) {
        // Side bar, highlighted when active
        Box(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight()
                .background(if (active) FitnessTheme.colors.secondary100 else Color.White.copy(alpha = 0.4f))
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                // The icon is decorative (null contentDescription), so screen readers announce
                // only the title text.
                icon?.also {
                    // The icon size is kept in sp and converted through LocalDensity, so it scales
                    // with the user's font scale like the title beside it. At font scale 1.0,
                    // 24.sp gives 24.dp.
                    Icon(
                        modifier = Modifier.padding(end = 4.dp)
                            .size(LocalDensity.current.run { sizes.iconSize.toDp() })
                            .alpha(0.4f),
                        painter = it,
                        contentDescription = null,
                        tint = Color.White
                    )
                }

                Text(
                    text = title,
                    modifier = Modifier.alpha(0.4f),
                    color = Color.White,
                    style = sizes.titleStyle
                )
            }

            Row(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                Text(
                    text = value,
                    color = Color.White,
                    style = sizes.valueStyle
                )
                // The spacer is always added, even when units is null, as both public wrappers
                // pass it. The value is then followed by 8.dp of empty space.
                Spacer(Modifier.width(8.dp))
                units?.also {
                    it()
                }
            }
        }
    }
}

@Composable
private fun regularSizes() = Sizes(
    titleStyle = FitnessTheme.typography.body.m,
    iconSize = 24.sp,
    valueStyle = FitnessTheme.typography.data.l,
    unitStyle = FitnessTheme.typography.data.s,
    unitIconCorrection = 24.sp,
)

/**
 * This is the compact variant: smaller text styles and a 16.sp icon.
 */
@Composable
private fun cardSizes() = Sizes(
    titleStyle = FitnessTheme.typography.body.xs,
    iconSize = 16.sp,
    valueStyle = FitnessTheme.typography.data.s,
    unitStyle = FitnessTheme.typography.data.xs,
    unitIconCorrection = 16.sp
)
