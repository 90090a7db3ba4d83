/*
 * Five fitness zones, declared in order Zone1 through Zone5.
 */
package com.dalnonix.fitness.storage

enum class FitnessZone {
    Zone1,
    Zone2,
    Zone3,
    Zone4,
    Zone5,
}
