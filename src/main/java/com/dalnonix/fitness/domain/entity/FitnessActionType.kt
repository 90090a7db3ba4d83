/*
 * Enum of the two kinds of fitness action: heart-rate based or power based.
 */
package com.dalnonix.fitness.domain.entity

enum class FitnessActionType {

    HeartRate,
    Power

}
