/*
 * The kinds of lesson, with None declared first.
 */
package com.dalnonix.fitness.storage

enum class FitnessLessonType {
    None,
    Ftp,
    Normal,
    Tutorial,
}
