/*
 * Shows progress as three Texts: completed minutes in the theme's secondary colour, then a dimmed
 * white separator and maximum, for example "12 / 30". They are emitted one after another with no
 * container, so the caller's layout decides how they are arranged.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

internal class DashboardMinutesContent(
    private val fitnessMinutes: State<Int>,
    private val maxFitnessMinutes: State<Int>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = fitnessMinutes.value.toString(),
            color = FitnessTheme.colors.secondary100,
        )

        // The separator and the maximum share 65% opacity, so the current value stands out.
        Text(
            " / ",
            modifier = Modifier.alpha(0.65f),
            color = Color.White
        )

        Text(
            maxFitnessMinutes.value.toString(),
            modifier = Modifier.alpha(0.65f),
            color = Color.White
        )
    }
}
