package com.dalnonix.fitness.basic

public enum class VelocityUnit {
    KilometersPerHour,
    MetersPerSecond,
    MilesPerHour
}
