/*
 * Holds one user's profile (identity, display preferences, training metrics such as FTP and
 * heart-rate and power zones, and account flags) as a mutable class that kotlinx.serialization
 * encodes and decodes. Properties with no plain encoding (Calendar, UUID, Weight) go through
 * custom serializers. Every property has a default, so a fresh instance is complete, and input
 * that lacks a field falls back to that default.
 */
package com.dalnonix.fitness.storage

import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.storage.serializers.CalendarToLongSerializer
import com.dalnonix.fitness.storage.serializers.UUIDSerializer
import com.dalnonix.fitness.storage.serializers.WeightSerializer
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * The generated serializer also covers the private properties, since they have backing fields.
 */
@Serializable
class DalnonixUser {
    var avatarUrl: String? = null
    private var city: String? = null
    private var country: String? = null
    var dateFormat: DalnonixUserDateFormat = DalnonixUserDateFormat.DayMonthYear
    private var databaseId: String? = null
    /**
     * CalendarToLongSerializer encodes this Calendar as a Long; null stands for an unknown birth
     * date.
     */
    @Serializable(with = CalendarToLongSerializer::class)
    var dateOfBirth: Calendar? = null
    var distanceUnit: LengthUnit = LengthUnit.Kilometer
    private var emailCommunications : Boolean = false
    var gender: Gender = Gender.Unspecified
    var firstName: String? = null
    var ftp: Double = 0.0
    var ftpType: DalnonixUserFtpType = DalnonixUserFtpType.Virtual
    @Serializable(with = CalendarToLongSerializer::class)
    var ftpDate: Calendar = Calendar.getInstance()
    private var height: Int = 0
    private var hrZones: Set<DalnonixUserZone>? = null
    @Serializable(with = UUIDSerializer::class)
    var uuid: UUID = UUID.randomUUID()
    private var language: String? = null
    private var level: String? = null
    private var levelOrdinal: Int = 0
    /**
     * 0.toFloat() is simply 0f.
     */
    var maxHr: Float = 0.toFloat()
    private var minHr: Float = 0.toFloat()
    private var mobile: String? = null
    private var nickname: String? = null
    private var points: Int = 0
    private var postCode: String? = null
    private var powerZones: Set<DalnonixUserZone>? = null
    private var socialNetworks: ArrayList<String>? = null
    private var trial: String? = null
    private var preferredSport: Int = 0
    var risksAccepted: Boolean = false
    private var region: String? = null
    var surname: String? = null
    private var timeZone: String? = null
    private var url: String? = null
    var username: String = ""
    private var userOrigin: String? = null
    var virtualFtp: Double = 0.0
    var weeklyTrainingLevel: Int = 0
    @Serializable(with = WeightSerializer::class)
    var weight: Weight = 0.kilograms
    var weightUnit: WeightUnit = WeightUnit.Kilogram
    private var logged: Boolean = false // Keep if user is log or not
    private var registerEnded: Boolean = false
}
