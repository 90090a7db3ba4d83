/*
 * Stores a Calendar as one Long of epoch milliseconds and rebuilds it with Calendar.getInstance(),
 * so the decoded Calendar has the same instant but the device's default time zone and locale, not
 * those it was saved with.
 */
package com.dalnonix.fitness.storage.serializers

import java.util.Calendar
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class CalendarToLongSerializer : KSerializer<Calendar> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CalendarToLong", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Calendar =
        Calendar.getInstance().apply { timeInMillis = decoder.decodeLong() }
    override fun serialize(encoder: Encoder, value: Calendar) =
        encoder.encodeLong(value.timeInMillis)
}
