/*
 * Draws a flat, black, rounded card for one [FitnessAction]: a header with the lesson name and
 * total points, a row with the start date and activity duration, and the route polyline at the
 * bottom. All shown text comes from the action and string resources, and only the polyline
 * segments are remembered between recompositions.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.components.R
import com.dalnonix.fitness.ui.components.atoms.FitnessPolyline
import com.dalnonix.fitness.ui.components.atoms.data.CardDataIconText
import com.dalnonix.fitness.ui.components.theme.FitnessTheme
import java.time.format.DateTimeFormatter

/**
 * [FitnessActionDashboardCard]
 *
 * Organism component to display a [FitnessAction]
 */
@Composable
fun FitnessActionDashboardCard(
    fitnessAction: FitnessAction,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes and places only this outer surface. A 2dp primary90 border with
    // zero elevation gives an outlined card rather than a shadowed one.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = Color.Black,
        border = BorderStroke(2.dp, FitnessTheme.colors.primary90),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row {
                // Weight 1f lets the name take all width left over after the points and icon, so
                // those two stay pinned to the right edge.
                Text(
                    text = fitnessAction.lessonName,
                    color = Color.White,
                    style = FitnessTheme.typography.data.l,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = fitnessAction.totalPoints.toString(),
                    color = Color.White,
                    style = FitnessTheme.typography.body.m
                )
                // The icon has no content description because the points number beside it already
                // carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_dalnonix_dalnonix_points_new_v2),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(24.dp),
                    tint = Color.White
                )
            }

            Row(modifier = Modifier.padding(top = 16.dp)) {
                // The start time is shown as day/month and 24-hour time, so 5 March at 14:07 reads
                // "05/03, 14:07"; startTime must carry date and time-of-day fields for this
                // pattern.
                CardDataIconText(
                    title = stringResource(R.string.organisms_fitness_action_dashboard_card_date).capitalize(),
                    value = DateTimeFormatter.ofPattern("dd/MM, HH:mm").format(fitnessAction.startTime),
                    active = true,
                    icon = painterResource(R.drawable.ic_dalnonix_date)
                )
                // This gives a fixed 16dp gap between the date block and the time block.
                Box {
                    Spacer(modifier = Modifier.width(16.dp))
                }
                val duration = fitnessAction.activityDuration
                // Minutes are not split into hours and are padded to at least two digits, while
                // seconds wrap at 60: 125 s gives "02’05”" and 3725 s gives "62’05”".
                val time = "%02d’%02d”".format(duration.inWholeMinutes, duration.inWholeSeconds.mod(60))
                CardDataIconText(
                    title = stringResource(R.string.organisms_fitness_action_dashboard_card_time).capitalize(),
                    value = time,
                    active = true,
                    icon = painterResource(R.drawable.ic_dalnonix_time)
                )
            }
            // The segments are recomputed only when the polyline key changes, not on every
            // recomposition of the card.
            val segments = remember(fitnessAction.polyline) { fitnessAction.polyline.segments }
            FitnessPolyline(
                segments = segments,
                modifier = Modifier.padding(top = 20.dp)
            )
        }
    }
}
