/*
 * Parcels a Duration as one long of whole milliseconds, so any finer part is lost; create reads
 * that long back as milliseconds.
 */
package com.dalnonix.fitness.basic

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Writes a Duration to a Parcel as whole milliseconds.
 */
object DurationInMillisecondsParceler : Parceler<Duration> {
    override fun create(parcel: Parcel): Duration = parcel.readLong().milliseconds

    override fun Duration.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(inWholeMilliseconds)
    }

    /**
     * Gives Java callers a plain method that calls the write extension.
     */
    @JvmName("writeDuration")
    fun write(duration: Duration, parcel: Parcel, flags: Int) = duration.write(parcel, flags)
}
