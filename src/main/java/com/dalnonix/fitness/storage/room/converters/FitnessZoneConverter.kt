/*
 * Converts the five fitness zones to strings of the form "zone_N" and parses them back. For
 * example, Zone3 is stored as "zone_3".
 */
package com.dalnonix.fitness.storage.room.converters

import com.dalnonix.fitness.storage.FitnessZone

class FitnessZoneConverter {

    fun serialize(fitnessZone: FitnessZone): String {
        return when(fitnessZone) {
            FitnessZone.Zone1 -> "zone_1"
            FitnessZone.Zone2 -> "zone_2"
            FitnessZone.Zone3 -> "zone_3"
            FitnessZone.Zone4 -> "zone_4"
            FitnessZone.Zone5 -> "zone_5"
        }
    }

    /**
     * Only the exact strings "zone_1" to "zone_5" are accepted, so "zone_6" or "Zone_1" throws a
     * plain Exception.
     */
    fun deserialize(fitnessZone: String): FitnessZone {
        return when(fitnessZone) {
            "zone_1" -> FitnessZone.Zone1
            "zone_2" -> FitnessZone.Zone2
            "zone_3" -> FitnessZone.Zone3
            "zone_4" -> FitnessZone.Zone4
            "zone_5" -> FitnessZone.Zone5
            else -> throw Exception()
        }
    }

    companion object

}
