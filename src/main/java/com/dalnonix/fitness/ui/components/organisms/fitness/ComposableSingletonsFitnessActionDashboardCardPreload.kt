/*
 * Holds two stored composable lambdas for the dashboard card placeholder: one lays out a header
 * row above two blocks with fixed gaps, and the other renders FitnessActionDashboardCardPreload at
 * a fixed size.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnonix.fitness.ui.components.atoms.PreloadRectangle
import com.dalnonix.fitness.ui.components.atoms.PreloadTextRectangle

internal object ComposableSingletonsFitnessActionDashboardCardPreload {

    /** Placeholder layout shown while the dashboard card loads. */
    internal var lambda_1: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Header
            Row {
                PreloadTextRectangle(width = 180.dp, fontSize = 24.sp)
                // The weighted spacer takes all the width the two rectangles leave, so the 56 dp
                // rectangle sits at the right edge; in a 311 dp wide row the gap is 311 − 180 − 56
                // = 75 dp.
                Spacer(Modifier.weight(1.0f))
                PreloadTextRectangle(width = 56.dp, fontSize = 24.sp)
            }
            // Below the header, the gaps and blocks add a fixed 20 + 52 + 20 + 24 = 116 dp, plus
            // 32 dp of column padding.
            Spacer(Modifier.height(20.dp))
            PreloadRectangle(height = 52.dp)
            Spacer(Modifier.height(20.dp))
            PreloadRectangle(height = 24.dp)
        }
    }

    /**
     * Passes null as the first argument and pins the size to 343 by 176 dp.
     */
    internal var lambda_2: @Composable () -> Unit = {
        FitnessActionDashboardCardPreload(null, Modifier.size(343.dp, 176.dp))
    }
}
