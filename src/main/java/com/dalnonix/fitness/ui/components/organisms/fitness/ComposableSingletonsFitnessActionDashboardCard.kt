package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/** The BoxWithConstraints slot of [FitnessActionDashboardCard]. */
internal object ComposableSingletonsFitnessActionDashboardCard {

    /** Horizontal margin that depends on the screen size, never wider than the available width. */
    internal var lambda_1: @Composable BoxWithConstraintsScope.() -> Unit = {
        val horizontalMargin =
            if (LocalConfiguration.current.smallestScreenWidthDp < 600) 16.dp
            else 32.dp
        Spacer(Modifier.width(maxWidth.coerceAtMost(horizontalMargin)))
    }
}
