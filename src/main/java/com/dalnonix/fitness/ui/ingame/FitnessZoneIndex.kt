package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.domain.entity.FitnessZone

/**
 * The zone as the workout profile graphs index it: 0 for Zone1 up to 4 for Zone5, or [default]
 * when there is no zone.
 */
fun FitnessZone?.toInt(default: Int): Int = this?.ordinal ?: default
