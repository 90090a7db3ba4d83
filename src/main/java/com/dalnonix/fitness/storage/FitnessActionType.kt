/*
 * Lists the two kinds of fitness action: heart rate and power.
 */
package com.dalnonix.fitness.storage

enum class FitnessActionType {
    HeartRate,
    Power,

}
