package com.dalnonix.fitness.storage

/**
 * Four role constants; Unknown is declared first and so has ordinal zero.
 */
enum class DalnonixUserRole {
    Unknown, User, Gold, Exhibition
}
