/*
 * Maps the six lesson block types to snake_case strings and back. The when in serialize has no
 * else, so a new block type fails to compile until it is given a string. Deserialize only accepts
 * that string once a matching branch is added there too.
 */
package com.dalnonix.fitness.storage.room.converters

import com.dalnonix.fitness.storage.FitnessLessonBlockType

class FitnessLessonBlockTypeConverter {

    fun serialize(fitnessLessonBlockType: FitnessLessonBlockType): String {
        return when(fitnessLessonBlockType) {
            FitnessLessonBlockType.Ftp -> "ftp"
            FitnessLessonBlockType.TestUpf -> "test_upf"
            FitnessLessonBlockType.RampDown -> "ramp_down"
            FitnessLessonBlockType.RampUp -> "ramp_up"
            FitnessLessonBlockType.Range -> "range"
            FitnessLessonBlockType.Zone -> "zone"
        }
    }

    /**
     * Lookup is exact, so text such as "rampUp" or "Zone" throws a plain Exception instead of
     * falling back to a default type.
     */
    fun deserialize(fitnessLessonBlockType: String): FitnessLessonBlockType {
         return when(fitnessLessonBlockType) {
            "ftp" -> FitnessLessonBlockType.Ftp
            "test_upf" -> FitnessLessonBlockType.TestUpf
            "ramp_down" -> FitnessLessonBlockType.RampDown
            "ramp_up" -> FitnessLessonBlockType.RampUp
            "range" -> FitnessLessonBlockType.Range
            "zone" -> FitnessLessonBlockType.Zone
            else -> throw Exception()
        }
    }

    companion object

}
