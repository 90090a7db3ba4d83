/*
 * Stores an Instant as milliseconds since the Unix epoch and restores it. Any sub-millisecond
 * precision is dropped by toEpochMilli.
 */
package com.dalnonix.fitness.storage.room.converters

import java.time.Instant

class InstantToLongMillisecondsConverter {

    fun serialize(instant: Instant): Long {
        return instant.toEpochMilli()
    }

    fun deserialize(milliseconds: Long): Instant {
        return Instant.ofEpochMilli(milliseconds)
    }

}
