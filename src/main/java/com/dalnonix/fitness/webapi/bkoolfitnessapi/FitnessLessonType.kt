/*
 * Names each lesson class type by the JSON string in @SerializedName and is decoded through
 * CustomEnumClassDeserializer. None also carries "null" as an alternate name.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.webapi.serializers.CustomEnumClassDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(CustomEnumClassDeserializer::class)
public enum class FitnessLessonType {
    @SerializedName(value = "", alternate = ["null"])
    None,
    @SerializedName("NORMAL")
    Normal,
    @SerializedName("FTP")
    Ftp,
    @SerializedName("TUTORIAL")
    Tutorial,
    ;
}
