/*
 * Holds two stored composable lambdas for the lesson card placeholder. The first stacks a header
 * row, a centered brand symbol with the uppercased section name, and two placeholder text lines at
 * the bottom, using weighted spacers to place the middle row. The second renders
 * FitnessLessonCardPreload with null and the time icon painter.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnonix.fitness.ui.components.R
import com.dalnonix.fitness.ui.components.atoms.FigmaText
import com.dalnonix.fitness.ui.components.atoms.PreloadTextRectangle
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

internal object ComposableSingletonsFitnessLessonCardPreload {

    /** Placeholder layout shown while the lesson card loads. */
    internal var lambda_1: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 24.dp)) {
            // Only the header row and the bottom text lines get 24 dp horizontal padding, so the
            // brand row in the middle spans the full column width.
            Row(modifier = Modifier.padding(horizontal = 24.dp)) {
                PreloadTextRectangle(width = 70.dp, fontSize = 24.sp)
                Spacer(Modifier.weight(1.0f))
                PreloadTextRectangle(width = 60.dp, fontSize = 24.sp)
            }
            // This spacer and the one before the bottom lines share the leftover height equally,
            // which centers the brand row vertically when the parent bounds the column's height.
            Spacer(Modifier.weight(1.0f))
            // Centered brand symbol with the section name
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1.0f))
                // A null content description gives the icon no spoken label, so it is treated as
                // decorative; alpha and tint match the text beside it.
                Icon(
                    painter = painterResource(R.drawable.bic_dalnonix_symbol),
                    contentDescription = null,
                    modifier = Modifier.size(34.dp).alpha(0.8f),
                    tint = FitnessTheme.colors.secondary100,
                )
                Spacer(Modifier.width(4.dp))
                // The 1 dp top padding nudges the text down to line up with the 34 dp icon.
                FigmaText(
                    text = stringResource(R.string.fitness).uppercase(),
                    lineHeight = 20.sp,
                    modifier = Modifier.padding(top = 1.dp).alpha(0.8f),
                    letterSpacing = 1.sp,
                    color = FitnessTheme.colors.secondary100,
                    textStyle = FitnessTheme.typography.data.m,
                )
                // The 20 dp trailing spacer counts as part of the centered group between the two
                // equal weighted spacers, so the visible icon and text sit 10 dp left of the row's
                // center.
                Spacer(Modifier.width(20.dp))
                Spacer(Modifier.weight(1.0f))
            }
            Spacer(Modifier.weight(1.0f))
            PreloadTextRectangle(
                modifier = Modifier.padding(horizontal = 24.dp),
                width = 70.dp,
                fontSize = 24.sp,
            )
            Spacer(Modifier.height(16.dp))
            // No width is passed here, so this line uses the default width of
            // PreloadTextRectangle.
            PreloadTextRectangle(
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 24.sp,
            )
        }
    }

    /**
     * Supplies null as the first argument and the time drawable as the painter.
     */
    internal var lambda_2: @Composable () -> Unit = {
        FitnessLessonCardPreload(null, painterResource(R.drawable.ic_time))
    }
}
