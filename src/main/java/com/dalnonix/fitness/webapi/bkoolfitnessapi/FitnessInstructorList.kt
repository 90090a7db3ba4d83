/*
 * Wraps the instructors array of a JSON response; if that key is missing, the list stays empty.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.google.gson.annotations.SerializedName

public class FitnessInstructorList {
  @SerializedName("instructors")
  public var instructors: List<FitnessInstructor> = emptyList(); private set

  public constructor()
}
