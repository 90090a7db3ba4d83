/*
 * Draws a lesson's intensity as a stepped bar chart: each segment becomes a horizontal bar whose
 * width is its share of the total duration and whose row is set by its zone, with Zone5 at the top
 * and Zone1 at the bottom. normalizeSegments first merges adjacent segments in the same zone. The
 * merged list and the total duration are remembered until the input list changes.
 */
package com.dalnonix.fitness.ui.components.atoms

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.ui.components.theme.FitnessTheme
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds

@Composable
fun FitnessPolyline(
    segments: List<FitnessLessonPolyline.Segment>,
    modifier: Modifier = Modifier,
    segmentThickness: Dp = 4.dp,
    polylineMaxHeight: Dp = Dp.Infinity,
) {
    val normalizedSegments = remember(segments) { normalizeSegments(segments) }
    val segmentVerticalDst = remember(segmentThickness, polylineMaxHeight) {
        // We want a segment for each different zone, but we cap segmentVerticalDst to polylineMaxHeight
        min(5 * segmentThickness, polylineMaxHeight)
    }
    val totalDuration = remember(normalizedSegments) {
        normalizedSegments.map { it.duration }.reduceOrNull { acc, duration -> acc + duration }
            ?: 0.seconds
    }
    val colors = FitnessTheme.colors.zone
    Canvas(
        modifier
            .fillMaxWidth()
            .height(segmentVerticalDst)
    ) {
        val totalWidth = size.width
        // With the default 4dp thickness and no height cap, the canvas is 20dp tall, so the free
        // space is 0 and each row step equals the thickness, stacking five rows with no gap. A cap
        // below 5 × thickness makes the free space negative, so the rows overlap.
        val freeVerticalSpace = min(polylineMaxHeight.toPx(), size.height) - 5 * segmentThickness.toPx()
        val segmentSpace = freeVerticalSpace / 4 + segmentThickness.toPx()
        val zoneStartY = mapOf(
            FitnessZone.Zone1 to 4 * segmentSpace,
            FitnessZone.Zone2 to 3 * segmentSpace,
            FitnessZone.Zone3 to 2 * segmentSpace,
            FitnessZone.Zone4 to 1 * segmentSpace,
            FitnessZone.Zone5 to 0 * segmentSpace,
        )
        // Bars are laid out left to right. For example, durations of 30s and 90s on a 400px canvas
        // give widths of 100px and 300px. The zone maps must hold every segment's zone, or the !!
        // throws.
        var startX = 0f
        normalizedSegments.forEach { segment ->
            val segmentWidth = (segment.duration / totalDuration * totalWidth).toFloat()
            drawRect(
                color = colors[segment.zone]!!.regular,
                topLeft = Offset(startX, zoneStartY[segment.zone]!!),
                size = Size(segmentWidth, segmentThickness.toPx())
            )
            startX += segmentWidth
        }
    }
}

/**
 * Merges only consecutive segments of the same zone by summing their durations, and keeps the
 * order. For example, [Zone1 10s, Zone1 20s, Zone3 5s, Zone1 5s] becomes [Zone1 30s, Zone3 5s,
 * Zone1 5s]. Empty input yields an empty list.
 */
private fun normalizeSegments(segments: List<FitnessLessonPolyline.Segment>): List<FitnessLessonPolyline.Segment> {
    val normalized = mutableListOf<FitnessLessonPolyline.Segment>()
    var currentSegment: FitnessLessonPolyline.Segment? = null
    segments.forEach { nextSegment ->
        currentSegment?.let { segment ->
            if (nextSegment.zone == segment.zone) {
                currentSegment = FitnessLessonPolyline.Segment(
                    zone = nextSegment.zone,
                    duration = nextSegment.duration + segment.duration
                )
            } else {
                normalized += segment
                currentSegment = nextSegment
            }
        } ?: run {
            currentSegment = nextSegment
        }
    }
    // The last run is still held in currentSegment when the loop ends, so it is added here.
    currentSegment?.also { normalized += it }
    return normalized
}
