/*
 * Enum of the subscription kinds a user can hold, matched to the JSON strings FREE, PREMIUM and
 * EXHIBITION through CustomEnumClassDeserializer.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.webapi.serializers.CustomEnumClassDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(CustomEnumClassDeserializer::class)
public enum class DalnonixSubscriptionType {
    @SerializedName("FREE") Free,
    @SerializedName("PREMIUM") Premium,
    @SerializedName("EXHIBITION") Exhibition,
}
