/*
 * Enum of external networks, each carrying an upper-case string value.
 */
package com.dalnonix.fitness.domain.entity

enum class DalnonixNetwork(
    val value: String
) {

    Garmin("GARMIN"),
    Strava("STRAVA")

}
