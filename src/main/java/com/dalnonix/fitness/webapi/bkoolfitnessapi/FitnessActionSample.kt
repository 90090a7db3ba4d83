/*
 * Holds one reading of pulse, cadence, speed and power tied to a time value; unlike the other
 * models, its properties have public setters, so callers can change them after parsing.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.webapi.serializers.CustomDurationLongMillisecondsSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlin.time.Duration.Companion.milliseconds

public class FitnessActionSample {
  /**
   * time goes through the millisecond duration adapter, and the heartRate property is read from
   * the pulse key.
   */
  @SerializedName("time")
  public @JsonAdapter(CustomDurationLongMillisecondsSerializer::class) var time = 0.milliseconds

  @SerializedName("pulse")
  public var heartRate: Int = 0

  @SerializedName("cadence")
  public var cadence: Int = 0

  @SerializedName("speed")
  public var speed: Float = 0F

  @SerializedName("power")
  public var power: Int = 0

  public constructor()
}
