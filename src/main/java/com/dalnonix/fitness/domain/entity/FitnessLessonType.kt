package com.dalnonix.fitness.domain.entity

/**
 * Class representing a fitness lesson type.
 */
enum class FitnessLessonType {
    None, Normal, Ftp, Tutorial
}
