/*
 * Enum of the three subscription types: Free, Premium and Exhibition.
 */
package com.dalnonix.fitness.domain.entity

enum class DalnonixSubscriptionType {

    Free,
    Premium,
    Exhibition

}
