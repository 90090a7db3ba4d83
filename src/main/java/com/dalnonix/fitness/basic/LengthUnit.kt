package com.dalnonix.fitness.basic

enum class LengthUnit {
    Kilometer,
    Meter,
    Mile,
}
