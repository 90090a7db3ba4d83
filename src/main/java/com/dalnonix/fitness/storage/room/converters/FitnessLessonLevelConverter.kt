/*
 * Converts the five lesson levels, Easy through Extreme, to strings and back. VeryHard is written
 * as "very_hard" with an underscore, and deserialize expects exactly that spelling.
 */
package com.dalnonix.fitness.storage.room.converters

import com.dalnonix.fitness.storage.FitnessLessonLevel

class FitnessLessonLevelConverter {

    fun serialize(fitnessActionType: FitnessLessonLevel): String {
        return when(fitnessActionType) {
            FitnessLessonLevel.Easy -> "easy"
            FitnessLessonLevel.Medium -> "medium"
            FitnessLessonLevel.Hard -> "hard"
            FitnessLessonLevel.VeryHard -> "very_hard"
            FitnessLessonLevel.Extreme -> "extreme"
        }
    }

    /**
     * Unknown or differently cased text throws a plain Exception, so a stored value must have been
     * produced by serialize.
     */
    fun deserialize(fitnessActionType: String): FitnessLessonLevel {
         return when(fitnessActionType) {
            "easy" -> FitnessLessonLevel.Easy
            "medium" -> FitnessLessonLevel.Medium
            "hard" -> FitnessLessonLevel.Hard
            "very_hard" -> FitnessLessonLevel.VeryHard
            "extreme" -> FitnessLessonLevel.Extreme
            else -> throw Exception()
        }
    }

    companion object

}
