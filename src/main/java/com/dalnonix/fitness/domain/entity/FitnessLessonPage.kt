/*
 * Mutable holder for one page of lessons plus paging counters.
 */
package com.dalnonix.fitness.domain.entity

class FitnessLessonPage {
    var lessons: List<FitnessLesson> = emptyList()
    var pageNumber: Int = 0
    var pageSize: Int = 0
    var totalLessonCount: Int = 0
}
