package com.dalnonix.fitness.storage

/**
 * Lists three subscription kinds; declaration order fixes each constant's ordinal.
 */
enum class DalnonixSubscriptionType {

    Premium,
    Free,
    Exhibition
}
