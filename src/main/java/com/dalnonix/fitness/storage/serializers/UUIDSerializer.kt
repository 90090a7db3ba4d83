package com.dalnonix.fitness.storage.serializers

import java.util.UUID
import ni.KSerializer
import pi.PrimitiveKind
import pi.PrimitiveSerialDescriptor
import pi.SerialDescriptor
import qi.Decoder
import qi.Encoder

class UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) =
        encoder.encodeString(value.toString())
    /**
     * Expects the 36-character hyphenated form written by serialize; other text makes
     * UUID.fromString throw IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): UUID =
        UUID.fromString(decoder.decodeString())
}
