/*
 * Stores an android.net.Uri as the text from toString and rebuilds it with Uri.parse, giving a
 * plain string in the serialized form.
 */
package com.dalnonix.fitness.storage.serializers

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class UriSerializer : KSerializer<Uri> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) =
        encoder.encodeString(value.toString())
    /**
     * Uri.parse does not validate its input, so any stored string is accepted and malformed text
     * only shows up when the Uri's parts are read.
     */
    override fun deserialize(decoder: Decoder): Uri =
        Uri.parse(decoder.decodeString())
}
