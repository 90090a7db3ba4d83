/*
 * The kinds a lesson block can be, held in FitnessLessonBlock.type.
 */
package com.dalnonix.fitness.storage

enum class FitnessLessonBlockType {
    TestUpf,
    Zone,
    Ftp,
    RampUp,
    RampDown,
    Range,
}
