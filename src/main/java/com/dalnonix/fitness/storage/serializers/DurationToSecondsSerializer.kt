package com.dalnonix.fitness.storage.serializers

import hi.Duration
import hi.DurationUnit
import hi.toDuration
import ni.KSerializer
import pi.PrimitiveKind
import pi.PrimitiveSerialDescriptor
import pi.SerialDescriptor
import qi.Decoder
import qi.Encoder

/**
 * Serializes a Duration as a Long value of whole seconds and reads it back from seconds.
 */
class DurationToSecondsSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DurationToSeconds", PrimitiveKind.LONG)

    /**
     * Sub-second precision is dropped on write: 90.7 seconds is stored as 90 and read back as
     * exactly 90 seconds.
     */
    override fun serialize(encoder: Encoder, value: Duration) {
        encoder.encodeLong(value.inWholeSeconds)
    }
    override fun deserialize(decoder: Decoder): Duration {
        val duration = decoder.decodeLong().toDuration(DurationUnit.SECONDS)
        return duration
    }
}
