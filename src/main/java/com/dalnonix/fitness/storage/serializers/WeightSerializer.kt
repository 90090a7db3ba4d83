/*
 * Stores a Weight as one Double holding its kilogram value: serialize writes inKilograms and
 * deserialize rebuilds through the kilograms extension on Double, so both sides must use the same
 * unit for a value to round-trip.
 */
package com.dalnonix.fitness.storage.serializers

import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.basic.kilograms
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class WeightSerializer : KSerializer<Weight> {
    /**
     * The DOUBLE kind lets formats such as JSON write a bare number instead of a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Weight", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Weight) {
        encoder.encodeDouble(value.inKilograms)
    }
    override fun deserialize(decoder: Decoder): Weight {
        return decoder.decodeDouble().kilograms
    }
}
