/*
 * Converts the four lesson types to lowercase strings and back. None is a real constant stored as
 * the text "none", not as a null value. Both when blocks must keep the same four pairs.
 */
package com.dalnonix.fitness.storage.room.converters

import com.dalnonix.fitness.storage.FitnessLessonType

class FitnessLessonTypeConverter {

    fun serialize(fitnessActionType: FitnessLessonType): String {
        return when(fitnessActionType) {
            FitnessLessonType.Normal -> "normal"
            FitnessLessonType.Ftp -> "ftp"
            FitnessLessonType.Tutorial -> "tutorial"
            FitnessLessonType.None -> "none"
        }
    }

    /**
     * Any text outside the four exact values throws a plain Exception.
     */
    fun deserialize(fitnessActionType: String): FitnessLessonType {
        return when(fitnessActionType) {
            "normal" -> FitnessLessonType.Normal
            "ftp" -> FitnessLessonType.Ftp
            "tutorial" -> FitnessLessonType.Tutorial
            "none" -> FitnessLessonType.None
            else -> throw Exception()
        }
    }

    companion object

}
