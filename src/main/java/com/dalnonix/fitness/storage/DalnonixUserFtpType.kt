package com.dalnonix.fitness.storage

/**
 * Lists six constants; declaration order fixes each one's ordinal value.
 */
enum class DalnonixUserFtpType {

    Virtual,
    Session,
    Session30m,
    Manual,
    Cooper,
    Test10k
}
