/*
 * Converts the two action types to the strings "heart_rate" and "power" and back. Serialize and
 * deserialize must keep the same pairs for stored values to round-trip.
 */
package com.dalnonix.fitness.storage.room.converters

import com.dalnonix.fitness.storage.FitnessActionType

class FitnessActionTypeConverter {

    fun serialize(fitnessActionType: FitnessActionType): String {
        return when(fitnessActionType) {
            FitnessActionType.HeartRate -> "heart_rate"
            FitnessActionType.Power -> "power"
        }
    }

    /**
     * Any string other than these two exact values throws a plain Exception.
     */
    fun deserialize(fitnessActionType: String): FitnessActionType {
        return when(fitnessActionType) {
            "heart_rate" -> FitnessActionType.HeartRate
            "power" -> FitnessActionType.Power
            else -> throw Exception()
        }
    }

    companion object

}
