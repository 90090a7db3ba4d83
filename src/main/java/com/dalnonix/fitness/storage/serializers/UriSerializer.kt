package com.dalnonix.fitness.storage.serializers

import android.net.Uri
import ni.KSerializer
import pi.PrimitiveKind
import pi.PrimitiveSerialDescriptor
import pi.SerialDescriptor
import qi.Decoder
import qi.Encoder

class UriSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) =
        encoder.encodeString(value.toString())
    /**
     * Uri.parse does not validate, so any stored string comes back as a Uri without failing.
     */
    override fun deserialize(decoder: Decoder): Uri =
        Uri.parse(decoder.decodeString())
}
