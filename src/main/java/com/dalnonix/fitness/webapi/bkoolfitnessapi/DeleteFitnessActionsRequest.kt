/*
 * Carries the UUIDs of the fitness actions to delete and sends them under the JSON key uuids.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.UUID

@Suppress("SpellCheckingInspection")
public class DeleteFitnessActionsRequest(fitnessActionUuids: List<UUID>) {
  @SerializedName("uuids")
  private var fitnessActionUuids: List<String>
  /**
   * For example, three UUIDs become six strings, a lowercase and an uppercase form of each;
   * Locale.ROOT keeps the hex letters free of the device locale.
   */
  init {
    // Each UUID is sent in both lower and upper case
    this.fitnessActionUuids = fitnessActionUuids
      .flatMap { uuid -> listOf(
        uuid.toString().lowercase(Locale.ROOT),
        uuid.toString().uppercase(Locale.ROOT)
      ) }
  }
}
