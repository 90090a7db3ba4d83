package com.dalnonix.fitness.webapi.bkoolfitnessapi

/**
 * @param serializedValue the number that represents the enum-value inside the JSON;
 *                        this number represents the lesson duration in milliseconds;
 */
public enum class FitnessLessonDuration(public val serializedValue: Int) {
    /**
     * 1200000 ms is 20 minutes; 1800000 is 30 and 2700000 is 45.
     */
    D20(     1200000),
    D30(     1800000),
    D45(     2700000);
}
