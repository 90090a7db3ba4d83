/*
 * Sets a JSON number of epoch milliseconds on a Calendar from the default zone and locale, then
 * converts it with toZonedDateTime.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.basic.toZonedDateTime
import com.google.gson.JsonElement
import java.time.ZonedDateTime
import java.util.Calendar

private val FitnessActionFromJsonMapper24: (JsonElement) -> ZonedDateTime = {
    Calendar.getInstance().apply { timeInMillis = it.asLong }.toZonedDateTime()
}
