package com.dalnonix.fitness.basic

enum class FrequencyUnit {
    Hertz,
    CyclePerMinute,
}
