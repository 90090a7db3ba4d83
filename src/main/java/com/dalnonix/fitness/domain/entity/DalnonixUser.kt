/*
 * Mutable, serializable and cloneable user profile. It holds identity, body data, unit and date
 * preferences, and FTP settings. usableFtp and weightInKilograms are computed on each read from
 * the stored fields.
 */
package com.dalnonix.fitness.domain.entity

import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.basic.watts

import java.util.Calendar
import java.util.UUID

class DalnonixUser : java.io.Serializable, Cloneable {

    /**
     * Each new instance gets a fresh random UUID unless one is assigned.
     */
    var uuid: UUID = UUID.randomUUID()

    var username: String = ""

    var firstName: String? = null

    var surname: String? = null

    var avatarUrl: String? = null

    private var serverPublicKey = ""

    var dateOfBirth: Calendar? = null

    var gender: Gender = Gender.Unspecified

    var weight: Weight = 0.kilograms
    val weightInKilograms: Double
        get() = weight.inKilograms

    var weightUnit: WeightUnit = WeightUnit.Kilogram

    var distanceUnit: LengthUnit = LengthUnit.Kilometer

    var weeklyTrainingLevel: Int = 0

    var dateFormat: DalnonixUserDateFormat = DalnonixUserDateFormat.DayMonthYear

    var ftp: Double = 0.0

    var maxHr: Float = 0.0f

    /**
     * Defaults to the moment the object is built.
     */
    var ftpDate: Calendar = Calendar.getInstance()

    var virtualFtp: Double = 0.0

    /**
     * Falls back from ftp to virtualFtp and then to 145.0 whenever a value is exactly 0.0. For
     * example, ftp 0.0 and virtualFtp 180.0 give 180 W, and both at 0.0 give 145 W.
     */
    val usableFtp: Power
        get() {
            var theFtp = ftp
            if (ftp == 0.0) {
                theFtp = virtualFtp
                if (theFtp == 0.0) {
                    theFtp = 145.0
                }
            }
            return theFtp.toFloat().watts
        }

    var risksAccepted: Boolean = false

    var ftpType: DalnonixUserFtpType = DalnonixUserFtpType.Virtual

    /**
     * super.clone() is shallow. dateOfBirth and ftpDate are copied so that changes to the clone's
     * Calendars don't reach the original.
     */
    public override fun clone(): Any = (super.clone() as DalnonixUser).apply {
        // Inside apply these names refer to the clone, whose fields still point at the original's
        // Calendars until they are reassigned here.
        dateOfBirth = dateOfBirth?.clone() as Calendar?
        ftpDate = ftpDate.clone() as Calendar
    }

}
