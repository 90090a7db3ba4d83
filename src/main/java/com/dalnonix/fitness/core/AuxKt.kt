package com.dalnonix.fitness.core

import com.dalnonix.fitness.domain.entity.FitnessActionSample

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Returns 0.0 for null samples, zero or negative usuarioUPF, fewer than 30 samples, or a
 * non-finite result.
 */
fun calculateIF(usuarioUPF: Double, periodSample:Long, fitnessSamples: ArrayList<FitnessActionSample>?): Double {
    if (fitnessSamples == null) return 0.0
    if (usuarioUPF == 0.0) return 0.0
    val min_muestras = 30
    val num_muestras = fitnessSamples.size
    if (num_muestras < min_muestras) return 0.0

    var formula_a = 0.0
    var muestras_completas = 0

    for (i in 0 until num_muestras) {
        var formula_b = 0.0
        var muestras_30seg = 0
        var periodo = 0.0
        // Each window sums samples while the running period stays under 30*1000. With periodSample
        // 1000, that is 29 samples. Windows near the end are shorter.
        for (j in i until num_muestras) {
            periodo += periodSample
            if (periodo < 30 * 1000) {
                formula_b += fitnessSamples[j].power.toDouble()
                muestras_30seg++
            } else break
        }
        if (muestras_30seg > 0) {
            muestras_completas++
            formula_a += (formula_b / muestras_30seg).pow(4)
        }
    }
    // A periodSample of 30*1000 or more leaves every window empty, so this returns 0.0.
    if (muestras_completas <= 0 || !(usuarioUPF > 0.0)) return 0.0
    formula_a /= muestras_completas
    // Takes the fourth root of the mean fourth power of the window averages. Constant 200 with
    // usuarioUPF 250 gives 0.8.
    formula_a = sqrt(sqrt(formula_a))

    val intensity_factor = formula_a / usuarioUPF
    if (intensity_factor.isInfinite() || intensity_factor.isNaN()) return 0.0
    return intensity_factor
}
