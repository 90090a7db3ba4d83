/*
 * Models complex numbers with double parts: sum, difference, division by a real and both square
 * roots. toComplex and the two Double operators let a real value mix with a Complex.
 */
package com.dalnonix.fitness.basic

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.sqrt

/**
 * A complex number re + im·i, as the roots of resolveQuadraticEquation.
 */
public data class Complex(val re: Double, val im: Double) {
    public val isReal: Boolean get() = im == 0.0

    public operator fun plus(other: Complex): Complex = Complex(re + other.re, im + other.im)
    public operator fun minus(other: Complex): Complex = Complex(re - other.re, im - other.im)
    public operator fun div(number: Double): Complex = Complex(re / number, im / number)

    /**
     * Both square roots: the principal one first, then its negation.
     */
    public fun sqrt(): Pair<Complex, Complex> {
        val modulus = hypot(re, im)
        val r = sqrt((modulus + re) / 2)
        // The imaginary part takes the sign of the input's: (3, -4) has modulus 5, so r is 2, i is
        // -1, and (2 - i)² = 3 - 4i.
        val i = sqrt((modulus - re) / 2).let { if (im < 0) -it else it }
        // A negative zero is stored as 0.0, so a real root compares equal to one built from 0.0.
        val root = Complex(r, if (abs(i) == 0.0) 0.0 else i)
        return root to Complex(-root.re, if (root.im == 0.0) 0.0 else -root.im)
    }
}

public fun Number.toComplex(): Complex = Complex(toDouble(), 0.0)

public operator fun Double.plus(complex: Complex): Complex = toComplex() + complex
public operator fun Double.minus(complex: Complex): Complex = toComplex() - complex
