/*
 * Holds an instructor's uuid, name and avatar URL, which default to zeroUUID, an empty string and
 * emptyHttpURL when absent from the JSON; the properties stay publicly writable.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.zeroUUID
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.UUID

public class FitnessInstructor {
  @SerializedName("uuid")
  public var uuid: UUID = zeroUUID

  @SerializedName("name")
  public var name: String = ""

  @SerializedName("avatarUrl")
  public var avatarUrl: URL = emptyHttpURL

  public constructor()
}
