package com.dalnonix.fitness.domain.entity

import com.dalnonix.fitness.basic.MinMax

/**
 * Training zones with their ranges as fractions of FTP and of maximum heart rate
 * (the same ranges as Constantes.ZONES_RANGES, which holds them in percent).
 */
enum class FitnessZone(val ftpFactor: MinMax<Float>, val maxHeartRateFactor: MinMax<Float>) {
    Zone1(MinMax(0.01f, 0.55f), MinMax(0.50f, 0.59f)),
    Zone2(MinMax(0.56f, 0.75f), MinMax(0.60f, 0.69f)),
    Zone3(MinMax(0.76f, 0.90f), MinMax(0.70f, 0.79f)),
    Zone4(MinMax(0.91f, 1.05f), MinMax(0.80f, 0.89f)),
    Zone5(MinMax(1.06f, 1.50f), MinMax(0.90f, 1.00f)),
}
