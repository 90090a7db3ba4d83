package com.dalnonix.fitness.basic

/**
 * Watt is the only unit, so Power converts without scaling.
 */
enum class PowerUnit {
    Watt,
}
