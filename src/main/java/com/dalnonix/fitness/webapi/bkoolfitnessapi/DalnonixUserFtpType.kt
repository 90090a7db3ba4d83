/*
 * Pairs each user FTP type with the exact string used for it in JSON. The JsonAdapter annotation
 * makes Gson route every read and write of this enum through Serializer, so the wire values come
 * from serializedValue and not from the constant names.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

@Suppress("SpellCheckingInspection")
@JsonAdapter(DalnonixUserFtpType.Serializer::class)
public enum class DalnonixUserFtpType(
  public val serializedValue: String
) {
  Virtual("VIRTUAL"),
  Session("FTP_SESSION"),
  Session30m("SESSION_30M"),
  Manual("MANUALY"),
  Cooper("COOPER"),
  Test10k("TEST10K");

  public class Serializer :
    JsonDeserializer<DalnonixUserFtpType>,
    JsonSerializer<DalnonixUserFtpType> {

    /**
     * Compares the JSON string with each serializedValue exactly and case-sensitively; any string
     * that matches none, such as "manual", gives Virtual instead of failing.
     */
    override fun deserialize(
      json: JsonElement,
      typeOfT: Type,
      context: JsonDeserializationContext
    ): DalnonixUserFtpType = DalnonixUserFtpType.values()
      .find { it.serializedValue == json.asString } ?: DalnonixUserFtpType.Virtual

    /**
     * Writes serializedValue, so Manual goes out in the same spelling it is read from and a value
     * survives a write followed by a read.
     */
    override fun serialize(
      src: DalnonixUserFtpType,
      typeOfSrc: Type,
      context: JsonSerializationContext
    ): JsonElement = JsonPrimitive(src.serializedValue)
  }
}
