/*
 * Stores a Duration as whole milliseconds and rebuilds it. Because toMillis truncates, 1.5 ms
 * reads back as 1 ms.
 */
package com.dalnonix.fitness.storage.room.converters

import java.time.Duration

class DurationToLongMillisecondsConverter {

    fun serialize(duration: Duration): Long {
        return duration.toMillis()
    }

    fun deserialize(milliseconds: Long): Duration {
        return Duration.ofMillis(milliseconds)
    }

}
