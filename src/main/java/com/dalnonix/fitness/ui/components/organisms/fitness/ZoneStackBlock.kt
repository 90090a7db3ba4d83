/*
 * An immutable description of one zone that uses a Compose Color and Frequency cadence bounds in
 * place of the view's ints.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import androidx.compose.ui.graphics.Color

import com.dalnonix.fitness.basic.Frequency

import kotlin.time.Duration

data class ZoneStackBlock(
    val zoneName: String,
    val zoneColor: Color,
    val time: Duration,
    val minCadence: Frequency,
    val maxCadence: Frequency,
)
