package com.dalnonix.fitness.basic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlin.math.roundToInt

@Parcelize
@JvmInline
public value class Weight(private val value: Double) : Comparable<Weight>, Parcelable {
    public val inKilograms: Double get() = this.toDouble(WeightUnit.Kilogram)

    public operator fun plus(weight: Weight): Weight = Weight(this.value + weight.value)
    override fun compareTo(other: Weight): Int = value.compareTo(other.value)

    public fun toDouble(unit: WeightUnit): Double = when (unit) {
        WeightUnit.Kilogram -> this.value
        WeightUnit.Gram -> (this.value) * 1000
        WeightUnit.Pound -> this.value * 2.20462
    }

    public companion object

    /**
     * Rounds the converted value: 1.5 kg in pounds is 3.30693, giving 3.
     */
    public fun toInt(unit: WeightUnit): Int = this.toDouble(unit).roundToInt()

}
