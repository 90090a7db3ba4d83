package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline

/**
 * The JSON member holds the encoded polyline string itself.
 */
fun getFitnessPolylineFromJson(encodedPolyline: String): FitnessLessonPolyline =
    FitnessLessonPolyline(encodedPolyline = encodedPolyline)
