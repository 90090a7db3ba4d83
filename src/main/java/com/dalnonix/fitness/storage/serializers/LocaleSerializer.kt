/*
 * Writes a Locale as its BCP 47 language tag, for example English in the United States as "en-US",
 * and reads it back with Locale.forLanguageTag.
 */
package com.dalnonix.fitness.storage.serializers

import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocaleSerializer : KSerializer<Locale> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Locale", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Locale) =
        encoder.encodeString(value.toLanguageTag())
    /**
     * forLanguageTag does not throw on a malformed tag; it drops the first ill-formed subtag and
     * everything after it.
     */
    override fun deserialize(decoder: Decoder): Locale =
        Locale.forLanguageTag(decoder.decodeString())
}
