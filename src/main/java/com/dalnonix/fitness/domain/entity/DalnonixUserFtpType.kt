/*
 * Enum of FTP types, each with a private numeric code from 0 to 5.
 */
package com.dalnonix.fitness.domain.entity

enum class DalnonixUserFtpType(private val value: Int) {

    Virtual(0),
    Session(1),
    Session30m(2),
    Manual(3),
    Cooper(4),
    Test10k(5)

}
