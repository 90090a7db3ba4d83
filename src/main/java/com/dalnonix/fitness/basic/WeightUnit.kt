package com.dalnonix.fitness.basic

public enum class WeightUnit {
    Gram,
    Kilogram,
    Pound
}
