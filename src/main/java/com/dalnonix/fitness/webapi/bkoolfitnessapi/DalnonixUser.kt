/*
 * Mutable holder that Gson fills from JSON and writes back to JSON, matching each field by its
 * SerializedName. Every property has an initialiser and the class has no constructor parameters,
 * so a key missing from the JSON leaves the field at its default. Five fields pass through custom
 * adapters (dates, weight and training level); the rest use Gson's default handling.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.webapi.serializers.CustomCalendarTimestampSerializer
import com.dalnonix.fitness.webapi.serializers.CustomWeeklyTrainingLevelConverter
import com.dalnonix.fitness.webapi.serializers.CustomWeightIntGramsSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.UUID

/**
 * The user profile as the web API sends and receives it. Weight travels in grams and is held in
 * kilograms; dates travel as epoch milliseconds.
 */
public class DalnonixUser {
    /**
     * Stays at zeroUUID until a server response supplies the real value.
     */
    @SerializedName("uuid")
    public var uuid: UUID = zeroUUID

    @SerializedName("username")
    public var username: String = ""

    /**
     * This field and the other nullable strings stay null when the JSON leaves them out.
     */
    @SerializedName("firstName")
    public var firstName: String? = null

    @SerializedName("surname")
    public var surname: String? = null

    @SerializedName("avatarUrl")
    public var avatarUrl: String? = null

    /**
     * Nullable, so a missing date stays null instead of being given a placeholder Calendar.
     */
    @SerializedName("dateOfBirth")
    @JsonAdapter(CustomCalendarTimestampSerializer::class)
    public var dateOfBirth: Calendar? = null

    @SerializedName("gender")
    public var gender: Gender = Gender.Unspecified

    @SerializedName("weight")
    @JsonAdapter(CustomWeightIntGramsSerializer::class)
    public var weight: Double = 0.0

    @SerializedName("weightUnit")
    public var weightUnit: WeightUnit = WeightUnit.Kilogram

    @SerializedName("distanceUnit")
    public var distanceUnit: LengthUnit = LengthUnit.Kilometer

    /**
     * Held as an Int; its JSON form is whatever CustomWeeklyTrainingLevelConverter reads and
     * writes.
     */
    @SerializedName("weeklyTrainingLevel")
    @JsonAdapter(CustomWeeklyTrainingLevelConverter::class)
    public var weeklyTrainingLevel: Int = 0

    @SerializedName("dateFormat")
    public var dateFormat: String? = null

    @SerializedName("ftp")
    public var ftp: Double = 0.0

    @SerializedName("virtualFtp")
    public var virtualFtp: Double = 0.0

    /**
     * Virtual is the value used when the JSON has no ftpType.
     */
    @SerializedName("ftpType")
    public var ftpType: DalnonixUserFtpType = DalnonixUserFtpType.Virtual

    @SerializedName("ftpDate")
    @JsonAdapter(CustomCalendarTimestampSerializer::class)
    public var ftpDate: Calendar? = null

    @SerializedName("maxHr")
    public var maxHr: Float = 0f

    @SerializedName("risksAccepted")
    public var risksAccepted: Boolean = false
}
