/*
 * Pairs a sort direction with a sort field, each carrying the string used to express it; the
 * default is ascending by index order. The option strings match lesson JSON keys such as
 * "indexOrder".
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

public class FitnessLessonSorting {

    public enum class Direction(public val serializedValue: String) {
        Ascending("asc"),
        Descending("desc");
    }

    public enum class Option(public val serializedValue: String) {
        LessonDuration("duration"),
        LessonLevel("level"),
        LessonName("title"),
        LessonIndex("indexOrder"),
        InstructorName("instructor.name");
    }

    public var direction: FitnessLessonSorting.Direction = FitnessLessonSorting.Direction.Ascending

    public var option: FitnessLessonSorting.Option = FitnessLessonSorting.Option.LessonIndex

}
