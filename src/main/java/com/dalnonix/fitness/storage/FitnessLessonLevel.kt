/*
 * Lesson difficulty levels, declared in order from Easy to Extreme.
 */
package com.dalnonix.fitness.storage

enum class FitnessLessonLevel {
    Easy,
    Medium,
    Hard,
    VeryHard,
    Extreme,
}
