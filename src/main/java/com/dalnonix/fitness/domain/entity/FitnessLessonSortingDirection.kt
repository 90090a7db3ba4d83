/*
 * Ascending or descending order for the chosen lesson sorting option.
 */
package com.dalnonix.fitness.domain.entity

enum class FitnessLessonSortingDirection {
    Ascending, Descending,
}
