/*
 * Stores a ZonedDateTime as its ISO text, including offset and zone id. On reading, parse throws
 * DateTimeParseException if the text is malformed.
 */
package com.dalnonix.fitness.storage.room.converters

import java.time.ZonedDateTime

class ZonedDateTimeToStringConverter {

    fun serialize(zonedDateTime: ZonedDateTime): String {
        return zonedDateTime.toString()
    }

    fun deserialize(dateTimeString: String): ZonedDateTime {
        return ZonedDateTime.parse(dateTimeString)
    }

}
