/*
 * Enum of four user roles, with Unknown declared first.
 */
package com.dalnonix.fitness.domain.entity

enum class DalnonixUserRole {

    Unknown,
    User,
    Gold,
    Exhibition,

}
