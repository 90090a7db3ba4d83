package com.dalnonix.fitness.storage.serializers

import java.util.Calendar
import ni.KSerializer
import pi.PrimitiveKind
import pi.PrimitiveSerialDescriptor
import pi.SerialDescriptor
import qi.Decoder
import qi.Encoder

class CalendarToLongSerializer : KSerializer<Calendar> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CalendarToLong", PrimitiveKind.LONG)

    /**
     * Only the instant is stored; zone and locale come from the reading device's defaults through
     * Calendar.getInstance().
     */
    override fun deserialize(decoder: Decoder): Calendar =
        Calendar.getInstance().apply { timeInMillis = decoder.decodeLong() }
    override fun serialize(encoder: Encoder, value: Calendar) =
        encoder.encodeLong(value.timeInMillis)
}
