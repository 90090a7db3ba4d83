package com.dalnonix.fitness.storage.serializers

import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.basic.kilograms
import ni.KSerializer
import pi.PrimitiveKind
import pi.PrimitiveSerialDescriptor
import pi.SerialDescriptor
import qi.Decoder
import qi.Encoder

class WeightSerializer : KSerializer<Weight> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Weight", PrimitiveKind.DOUBLE)

    /**
     * Always stored as kilograms, so a stored 72.5 is read back as 72.5 kg whatever unit created
     * it.
     */
    override fun serialize(encoder: Encoder, value: Weight) {
        encoder.encodeDouble(value.inKilograms)
    }
    override fun deserialize(decoder: Decoder): Weight {
        return decoder.decodeDouble().kilograms
    }
}
