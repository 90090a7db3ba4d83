/*
 * Returns the two complex roots of a·x²+b·x+c=0, taking shortcuts when a coefficient is zero.
 */
package com.dalnonix.fitness.basic

fun resolveQuadraticEquation(a: Double, b: Double, c: Double): Pair<Complex, Complex> {
    // With a zero, the single linear root fills both slots of the pair.
    if (a == 0.0) return (-c / b).toComplex().let { it to it }
    if (b == 0.0) return (-c / a).toComplex().sqrt()
    if (c == 0.0) return 0.toComplex() to (-b / a).toComplex()
    val d = 2 * a
    val m = -b / d
    val sqrt = (b * b - 4 * a * c).toComplex().sqrt()
    return (m + (sqrt.first / d)) to (m + (sqrt.second / d))
}
