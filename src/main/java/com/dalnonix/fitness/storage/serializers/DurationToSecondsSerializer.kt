/*
 * Maps a kotlin.time.Duration to a single Long primitive for kotlinx.serialization, so the stored
 * form is a bare number rather than an object.
 */
package com.dalnonix.fitness.storage.serializers

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a Duration as a Long value of whole seconds and reads it back from seconds.
 */
class DurationToSecondsSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DurationToSeconds", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Duration) {
        // inWholeSeconds truncates toward zero, so 1.9 seconds is written as 1 and -1.9 seconds as
        // -1, and the fraction cannot be recovered.
        encoder.encodeLong(value.inWholeSeconds)
    }
    override fun deserialize(decoder: Decoder): Duration {
        // Decoded durations are always whole seconds; a stored 90 comes back as 1m 30s.
        val duration = decoder.decodeLong().toDuration(DurationUnit.SECONDS)
        return duration
    }
}
