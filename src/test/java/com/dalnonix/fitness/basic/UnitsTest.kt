package com.dalnonix.fitness.basic

import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitsTest {

    /** Energy of a workout: watts times seconds, read in kilocalories. */
    @Test
    fun powerOverTimeGivesKilocalories() {
        val energy = 200.watts * 1.minutes
        assertEquals(12000.0, energy.inJoules, 1e-9)
        assertEquals(12000.0 / 4184.0, energy.inKilocalories, 1e-9)
    }

    /** The general formula gives both roots: x² − 3x + 2 = 0 has 1 and 2. */
    @Test
    fun quadraticEquationGivesBothRoots() {
        val (first, second) = resolveQuadraticEquation(1.0, -3.0, 2.0)
        assertEquals(setOf(1.0, 2.0), setOf(first.re, second.re))
        assertEquals(true, first.isReal && second.isReal)
    }
}
