/*
 * Chooses between a blank placeholder and the full dashboard card, depending on whether an action
 * has been loaded yet.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.domain.entity.FitnessAction

@Composable
fun FitnessActionDashboardCardPreload(
    action: FitnessAction?,
    modifier: Modifier = Modifier
) {
    // While there is no action, an empty dark surface keeps the card's shape and border width. Its
    // height comes only from the caller's modifier, because the inner box has no content.
    if (action == null) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            color = Color(0xFF131313),
            border = BorderStroke(2.dp, Color(0xFF131313)),
            elevation = 0.dp,
        ) {
            Box(modifier = Modifier.fillMaxWidth())
        }
    } else
        FitnessActionDashboardCard(action, modifier)
}
