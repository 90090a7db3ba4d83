/*
 * Converts between the web API's DTOs and the domain entities in both directions. The enum mappers
 * are whens with no else branch, so adding a constant on either side stops compilation until it is
 * mapped. The object mappers build the target with apply or a constructor and copy fields one by
 * one, calling the enum, URL/Uri and number mappers for nested values. Reading from the API widens
 * integers to Float and unwraps calendars. Writing to the API rounds with roundToInt(0), turns
 * millis back into calendars and sends null device names as empty strings.
 */
package com.dalnonix.fitness.repository

import android.net.Uri
import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.basic.roundToInt
import com.dalnonix.fitness.basic.toZonedDateTime
import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserDateFormat
import com.dalnonix.fitness.domain.entity.DalnonixUserFtpType
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionPage
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessLessonBlockType
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonOptionsJv
import com.dalnonix.fitness.domain.entity.FitnessLessonPage
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixSubscriptionType as ApiDalnonixSubscriptionType
import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixUser as ApiDalnonixUser
import com.dalnonix.fitness.webapi.bkoolfitnessapi.DalnonixUserFtpType as ApiDalnonixUserFtpType
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessAction as ApiFitnessAction
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessActionPage as ApiFitnessActionPage
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessActionSample as ApiFitnessActionSample
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessActionType as ApiFitnessActionType
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessInstructor as ApiFitnessInstructor
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLesson as ApiFitnessLesson
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonBlock as ApiFitnessLessonBlock
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonBlockType as ApiFitnessLessonBlockType
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonDuration as ApiFitnessLessonDuration
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonLevel as ApiFitnessLessonLevel
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonPage as ApiFitnessLessonPage
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonSorting as ApiFitnessLessonSorting
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessLessonType as ApiFitnessLessonType
import com.dalnonix.fitness.webapi.bkoolfitnessapi.FitnessZone as ApiFitnessZone
import com.dalnonix.fitness.webapi.bkoolfitnessapi.HardwareInfo as ApiHardwareInfo
import com.dalnonix.fitness.webapi.bkoolfitnessapi.UploadFitnessAction
import java.net.URL
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Mappers between the web API's DTOs and the domain entities, in the style of StorageMappers.
 */

fun ApiDalnonixSubscriptionType.toDalnonixSubscriptionType() = when (this) {
    // Each API subscription constant maps to the domain constant of the same name.
    ApiDalnonixSubscriptionType.Free -> DalnonixSubscriptionType.Free
    ApiDalnonixSubscriptionType.Premium -> DalnonixSubscriptionType.Premium
    ApiDalnonixSubscriptionType.Exhibition -> DalnonixSubscriptionType.Exhibition
}

/**
 * Inverse of toDalnonixSubscriptionType, so a read-then-write round trip returns the same API
 * constant.
 */
fun DalnonixSubscriptionType.toApiDalnonixSubscriptionType() = when (this) {
    DalnonixSubscriptionType.Free -> ApiDalnonixSubscriptionType.Free
    DalnonixSubscriptionType.Premium -> ApiDalnonixSubscriptionType.Premium
    DalnonixSubscriptionType.Exhibition -> ApiDalnonixSubscriptionType.Exhibition
}

/**
 * All six FTP types keep their names, so this and the writer below form an exact round trip.
 */
fun ApiDalnonixUserFtpType.toDalnonixUserFtpType() = when (this) {
    ApiDalnonixUserFtpType.Virtual -> DalnonixUserFtpType.Virtual
    ApiDalnonixUserFtpType.Session -> DalnonixUserFtpType.Session
    ApiDalnonixUserFtpType.Session30m -> DalnonixUserFtpType.Session30m
    ApiDalnonixUserFtpType.Manual -> DalnonixUserFtpType.Manual
    ApiDalnonixUserFtpType.Cooper -> DalnonixUserFtpType.Cooper
    ApiDalnonixUserFtpType.Test10k -> DalnonixUserFtpType.Test10k
}

fun DalnonixUserFtpType.toApiDalnonixUserFtpType() = when (this) {
    DalnonixUserFtpType.Virtual -> ApiDalnonixUserFtpType.Virtual
    DalnonixUserFtpType.Session -> ApiDalnonixUserFtpType.Session
    DalnonixUserFtpType.Session30m -> ApiDalnonixUserFtpType.Session30m
    DalnonixUserFtpType.Manual -> ApiDalnonixUserFtpType.Manual
    DalnonixUserFtpType.Cooper -> ApiDalnonixUserFtpType.Cooper
    DalnonixUserFtpType.Test10k -> ApiDalnonixUserFtpType.Test10k
}

/**
 * The web API writes the date format as DAY_MONTH_YEAR, MONTH_DAY_YEAR or YEAR_MONTH_DAY; anything
 * else reads as DayMonthYear.
 */
private fun String?.toDalnonixUserDateFormat() = when (this) {
    "MONTH_DAY_YEAR" -> DalnonixUserDateFormat.MonthDayYear
    "YEAR_MONTH_DAY" -> DalnonixUserDateFormat.YearMonthDay
    else -> DalnonixUserDateFormat.DayMonthYear
}

/**
 * Inverse of the reader above for all three formats. An unknown or null string read as
 * DayMonthYear goes back as DAY_MONTH_YEAR, not as the original text.
 */
private fun DalnonixUserDateFormat.toApiDateFormat() = when (this) {
    DalnonixUserDateFormat.DayMonthYear -> "DAY_MONTH_YEAR"
    DalnonixUserDateFormat.MonthDayYear -> "MONTH_DAY_YEAR"
    DalnonixUserDateFormat.YearMonthDay -> "YEAR_MONTH_DAY"
}

/**
 * Copies the user field by field. Only weight, date format, FTP type and FTP date are converted;
 * every other field is assigned as it comes.
 */
fun ApiDalnonixUser.toDalnonixUser() = let { source ->
    DalnonixUser().apply {
        uuid = source.uuid
        username = source.username
        risksAccepted = source.risksAccepted
        firstName = source.firstName
        surname = source.surname
        gender = source.gender
        dateOfBirth = source.dateOfBirth
        // The API number is read through the kilograms extension, and the writer sends
        // weightInKilograms back, so both directions handle the weight in kilograms.
        weight = source.weight.kilograms
        weightUnit = source.weightUnit
        avatarUrl = source.avatarUrl
        dateFormat = source.dateFormat.toDalnonixUserDateFormat()
        distanceUnit = source.distanceUnit
        maxHr = source.maxHr
        ftp = source.ftp
        virtualFtp = source.virtualFtp
        ftpType = source.ftpType.toDalnonixUserFtpType()
        // A missing FTP date becomes the current time, so the domain user never holds null here.
        // The writer sends ftpDate back unchanged, so a user read without one is written with the
        // time it was read.
        ftpDate = source.ftpDate ?: Calendar.getInstance()
        weeklyTrainingLevel = source.weeklyTrainingLevel
    }
}

/**
 * Mirror of toDalnonixUser, with the same fields and the same three enum and weight conversions
 * run the other way.
 */
fun DalnonixUser.toApiDalnonixUser() = let { source ->
    ApiDalnonixUser().apply {
        uuid = source.uuid
        username = source.username
        risksAccepted = source.risksAccepted
        firstName = source.firstName
        surname = source.surname
        gender = source.gender
        dateOfBirth = source.dateOfBirth
        weight = source.weightInKilograms
        weightUnit = source.weightUnit
        avatarUrl = source.avatarUrl
        dateFormat = source.dateFormat.toApiDateFormat()
        distanceUnit = source.distanceUnit
        maxHr = source.maxHr
        ftp = source.ftp
        virtualFtp = source.virtualFtp
        ftpType = source.ftpType.toApiDalnonixUserFtpType()
        ftpDate = source.ftpDate
        weeklyTrainingLevel = source.weeklyTrainingLevel
    }
}

/**
 * The five zones map by number; the domain zone carries the FTP and heart-rate ranges that the API
 * constant lacks.
 */
fun ApiFitnessZone.toFitnessZone() = when (this) {
    ApiFitnessZone.Zone1 -> FitnessZone.Zone1
    ApiFitnessZone.Zone2 -> FitnessZone.Zone2
    ApiFitnessZone.Zone3 -> FitnessZone.Zone3
    ApiFitnessZone.Zone4 -> FitnessZone.Zone4
    ApiFitnessZone.Zone5 -> FitnessZone.Zone5
}

fun FitnessZone.toApiFitnessZone() = when (this) {
    FitnessZone.Zone1 -> ApiFitnessZone.Zone1
    FitnessZone.Zone2 -> ApiFitnessZone.Zone2
    FitnessZone.Zone3 -> ApiFitnessZone.Zone3
    FitnessZone.Zone4 -> ApiFitnessZone.Zone4
    FitnessZone.Zone5 -> ApiFitnessZone.Zone5
}

/**
 * All six block types keep their names in both directions.
 */
fun ApiFitnessLessonBlockType.toFitnessLessonBlockType() = when (this) {
    ApiFitnessLessonBlockType.Zone -> FitnessLessonBlockType.Zone
    ApiFitnessLessonBlockType.Ftp -> FitnessLessonBlockType.Ftp
    ApiFitnessLessonBlockType.RampUp -> FitnessLessonBlockType.RampUp
    ApiFitnessLessonBlockType.RampDown -> FitnessLessonBlockType.RampDown
    ApiFitnessLessonBlockType.Range -> FitnessLessonBlockType.Range
    ApiFitnessLessonBlockType.TestUpf -> FitnessLessonBlockType.TestUpf
}

fun FitnessLessonBlockType.toApiFitnessLessonBlockType() = when (this) {
    FitnessLessonBlockType.Zone -> ApiFitnessLessonBlockType.Zone
    FitnessLessonBlockType.Ftp -> ApiFitnessLessonBlockType.Ftp
    FitnessLessonBlockType.RampUp -> ApiFitnessLessonBlockType.RampUp
    FitnessLessonBlockType.RampDown -> ApiFitnessLessonBlockType.RampDown
    FitnessLessonBlockType.Range -> ApiFitnessLessonBlockType.Range
    FitnessLessonBlockType.TestUpf -> ApiFitnessLessonBlockType.TestUpf
}

/**
 * The five difficulty levels map by name.
 */
fun ApiFitnessLessonLevel.toFitnessLessonLevel() = when (this) {
    ApiFitnessLessonLevel.Easy -> FitnessLessonLevel.Easy
    ApiFitnessLessonLevel.Medium -> FitnessLessonLevel.Medium
    ApiFitnessLessonLevel.Hard -> FitnessLessonLevel.Hard
    ApiFitnessLessonLevel.VeryHard -> FitnessLessonLevel.VeryHard
    ApiFitnessLessonLevel.Extreme -> FitnessLessonLevel.Extreme
}

fun FitnessLessonLevel.toApiFitnessLessonLevel() = when (this) {
    FitnessLessonLevel.Easy -> ApiFitnessLessonLevel.Easy
    FitnessLessonLevel.Medium -> ApiFitnessLessonLevel.Medium
    FitnessLessonLevel.Hard -> ApiFitnessLessonLevel.Hard
    FitnessLessonLevel.VeryHard -> ApiFitnessLessonLevel.VeryHard
    FitnessLessonLevel.Extreme -> ApiFitnessLessonLevel.Extreme
}

/**
 * The JvmName is needed because the extension above already compiles to a static
 * toApiFitnessLessonLevel(FitnessLessonLevel), and this plain function would have the same JVM
 * signature.
 */
@JvmName("toApiFitnessLessonLevelOf")
fun toApiFitnessLessonLevel(level: FitnessLessonLevel) = level.toApiFitnessLessonLevel()

/**
 * The four lesson types, including None, map by name.
 */
fun ApiFitnessLessonType.toFitnessLessonType() = when (this) {
    ApiFitnessLessonType.None -> FitnessLessonType.None
    ApiFitnessLessonType.Normal -> FitnessLessonType.Normal
    ApiFitnessLessonType.Ftp -> FitnessLessonType.Ftp
    ApiFitnessLessonType.Tutorial -> FitnessLessonType.Tutorial
}

fun FitnessLessonType.toApiFitnessLessonType() = when (this) {
    FitnessLessonType.None -> ApiFitnessLessonType.None
    FitnessLessonType.Normal -> ApiFitnessLessonType.Normal
    FitnessLessonType.Ftp -> ApiFitnessLessonType.Ftp
    FitnessLessonType.Tutorial -> ApiFitnessLessonType.Tutorial
}

/**
 * The domain knows power and heart-rate actions only; a cadence action reads as a power one.
 */
fun ApiFitnessActionType.toFitnessActionType() = when (this) {
    ApiFitnessActionType.Power -> FitnessActionType.Power
    // Cadence folds into Power, which makes the mapping lossy: a cadence action read here is sent
    // back by toApiFitnessActionType as Power.
    ApiFitnessActionType.Cadence -> FitnessActionType.Power
    ApiFitnessActionType.HeartBeat -> FitnessActionType.HeartRate
}

/**
 * The domain has two action types, so this direction never produces the API's Cadence.
 */
fun FitnessActionType.toApiFitnessActionType() = when (this) {
    FitnessActionType.Power -> ApiFitnessActionType.Power
    FitnessActionType.HeartRate -> ApiFitnessActionType.HeartBeat
}

/**
 * D20, D30 and D45 map by name.
 */
fun FitnessLessonDuration.toApiFitnessLessonDuration() = when (this) {
    FitnessLessonDuration.D20 -> ApiFitnessLessonDuration.D20
    FitnessLessonDuration.D30 -> ApiFitnessLessonDuration.D30
    FitnessLessonDuration.D45 -> ApiFitnessLessonDuration.D45
}

/**
 * Renamed on the JVM for the same signature clash as toApiFitnessLessonLevelOf.
 */
@JvmName("toApiFitnessLessonDurationOf")
fun toApiFitnessLessonDuration(duration: FitnessLessonDuration) = duration.toApiFitnessLessonDuration()

/**
 * The web API has no release-date sorting; the index order is the order of release.
 */
fun FitnessLessonSortingOption.toApiFitnessLessonSortingOption() = when (this) {
    FitnessLessonSortingOption.InstructorName -> ApiFitnessLessonSorting.Option.InstructorName
    FitnessLessonSortingOption.LessonDuration -> ApiFitnessLessonSorting.Option.LessonDuration
    FitnessLessonSortingOption.LessonIndex -> ApiFitnessLessonSorting.Option.LessonIndex
    FitnessLessonSortingOption.LessonLevel -> ApiFitnessLessonSorting.Option.LessonLevel
    FitnessLessonSortingOption.LessonName -> ApiFitnessLessonSorting.Option.LessonName
    // ReleaseDate and LessonIndex both become LessonIndex, so the server gets the same order for
    // either choice.
    FitnessLessonSortingOption.ReleaseDate -> ApiFitnessLessonSorting.Option.LessonIndex
}

/**
 * Plain-function form of the extension, renamed on the JVM to avoid the signature clash.
 */
@JvmName("toApiFitnessLessonSortingOptionOf")
fun toApiFitnessLessonSortingOption(option: FitnessLessonSortingOption) = option.toApiFitnessLessonSortingOption()

/**
 * Ascending and Descending map directly onto the API's sorting direction.
 */
fun FitnessLessonSortingDirection.toApiFitnessLessonSortingDirection() = when (this) {
    FitnessLessonSortingDirection.Ascending -> ApiFitnessLessonSorting.Direction.Ascending
    FitnessLessonSortingDirection.Descending -> ApiFitnessLessonSorting.Direction.Descending
}

@JvmName("toApiFitnessLessonSortingDirectionOf")
fun toApiFitnessLessonSortingDirection(direction: FitnessLessonSortingDirection) =
    direction.toApiFitnessLessonSortingDirection()

/**
 * The options as query parameters; an option without a value is left out.
 */
fun FitnessLessonOptionsJv.toQueryMap(): Map<String, String> =
    toMap().mapNotNull { (key, options) -> options.value?.let { key to it } }.toMap()

/**
 * For example, options whose toMap gives a with value "x" and b with value null produce {a=x}. The
 * JvmName avoids a clash with the extension's own static signature.
 */
@JvmName("toQueryMapOf")
fun toQueryMap(options: FitnessLessonOptionsJv) = options.toQueryMap()

/**
 * Goes through the string form. Uri.parse does not validate its input, so every URL converts.
 */
private fun URL.toUri(): Uri = Uri.parse(toString())

/**
 * A Uri that URL cannot parse, such as one without a scheme, becomes emptyHttpURL instead of
 * failing the whole mapping.
 */
private fun Uri.toURL(): URL = try {
    URL(toString())
} catch (e: Exception) {
    emptyHttpURL
}

/**
 * Only the avatar changes type, from URL to Uri; name and uuid pass through unchanged.
 */
fun ApiFitnessInstructor.toFitnessInstructor() =
    FitnessInstructor(name = name, avatarUrl = avatarUrl.toUri(), uuid = uuid)

/**
 * Reverse of toFitnessInstructor. An avatar Uri that URL rejects is sent as emptyHttpURL.
 */
fun FitnessInstructor.toApiFitnessInstructor() = let { source ->
    ApiFitnessInstructor().apply {
        uuid = source.uuid
        name = source.name
        avatarUrl = source.avatarUrl.toURL()
    }
}

/**
 * Each integer percentage is widened to Float and passed to the underscore constructor parameters.
 * For example, a power range of min 85 and max 95 arrives as 85f and 95f.
 */
fun ApiFitnessLessonBlock.toFitnessLessonBlock() = FitnessLessonBlock(
    duration = duration,
    type = type.toFitnessLessonBlockType(),
    zone = zone.toFitnessZone(),
    _maxPower = powerPercentage.max.toFloat(),
    _minPower = powerPercentage.min.toFloat(),
    _maxCadence = cadencePercentage.max.toFloat(),
    _minCadence = cadencePercentage.min.toFloat(),
    _maxHeartRate = heartRatePercentage.max.toFloat(),
    _minHeartRate = heartRatePercentage.min.toFloat(),
)

/**
 * Each Float range goes out as a new MinMaxPair whose ends are rounded with roundToInt(0), because
 * the API side holds whole numbers.
 */
fun FitnessLessonBlock.toApiFitnessLessonBlock() = let { source ->
    ApiFitnessLessonBlock().apply {
        type = source.type.toApiFitnessLessonBlockType()
        zone = source.zone.toApiFitnessZone()
        duration = source.duration
        powerPercentage = ApiFitnessLessonBlock.MinMaxPair().apply {
            min = source.minPower.roundToInt(0); max = source.maxPower.roundToInt(0)
        }
        cadencePercentage = ApiFitnessLessonBlock.MinMaxPair().apply {
            min = source.minCadence.roundToInt(0); max = source.maxCadence.roundToInt(0)
        }
        heartRatePercentage = ApiFitnessLessonBlock.MinMaxPair().apply {
            min = source.minHeartRate.roundToInt(0); max = source.maxHeartRate.roundToInt(0)
        }
    }
}

/**
 * The instructor's name, uuid and avatar go both into the nested instructor and into the lesson's
 * flat instructor fields, so the two always agree after reading. The polyline stays encoded inside
 * FitnessLessonPolyline.
 */
fun ApiFitnessLesson.toFitnessLesson() = FitnessLesson(
    instructor = instructor.toFitnessInstructor(),
    uuid = uuid,
    title = title,
    type = lessonType.toFitnessLessonType(),
    locale = locale,
    level = level.toFitnessLessonLevel(),
    instructorName = instructor.name,
    instructorUuid = instructor.uuid,
    instructorAvatar = instructor.avatarUrl.toUri(),
    duration = duration,
    blocks = blocks.map { it.toFitnessLessonBlock() },
    subscriptionType = subscriptionType.toDalnonixSubscriptionType(),
    smallThumbnailUrl = smallThumbnailUrl.toUri(),
    bigThumbnailUrl = bigThumbnailUrl.toUri(),
    videoUrl = videoUrl,
    polyline = FitnessLessonPolyline(encodedPolyline = polyline),
    indexOrder = indexOrder,
    jsonUrl = jsonUrl.toUri(),
)

/**
 * Page entries carry no blocks or video URL, so those take FitnessLesson's constructor defaults. A
 * null indexOrder becomes 0.
 */
fun ApiFitnessLessonPage.FitnessLesson.toFitnessLesson() = FitnessLesson(
    instructor = instructor.toFitnessInstructor(),
    uuid = uuid,
    title = title,
    type = lessonType.toFitnessLessonType(),
    locale = locale,
    level = level.toFitnessLessonLevel(),
    instructorName = instructor.name,
    instructorUuid = instructor.uuid,
    instructorAvatar = instructor.avatarUrl.toUri(),
    duration = duration,
    subscriptionType = subscriptionType.toDalnonixSubscriptionType(),
    smallThumbnailUrl = smallThumbnailUrl.toUri(),
    bigThumbnailUrl = bigThumbnailUrl.toUri(),
    polyline = FitnessLessonPolyline(encodedPolyline = polyline),
    indexOrder = indexOrder ?: 0,
    jsonUrl = jsonUrl.toUri(),
)

/**
 * Each page entry goes through the page-lesson mapper above; the page number, page size and total
 * count copy unchanged.
 */
fun ApiFitnessLessonPage.toFitnessLessonPage() = let { source ->
    FitnessLessonPage().apply {
        lessons = source.lessons.map { it.toFitnessLesson() }
        pageNumber = source.pageNumber
        pageSize = source.pageSize
        totalLessonCount = source.totalLessonCount
    }
}

/**
 * Heart rate, cadence and power arrive as whole numbers and become Float; time and speed are
 * copied as they are.
 */
fun ApiFitnessActionSample.toFitnessActionSample() = let { source ->
    FitnessActionSample().apply {
        time = source.time
        heartRate = source.heartRate.toFloat()
        cadence = source.cadence.toFloat()
        speed = source.speed
        power = source.power.toFloat()
    }
}

/**
 * A sample value that was never read (NaN) is sent as 0.
 */
fun FitnessActionSample.toApiFitnessActionSample() = let { source ->
    ApiFitnessActionSample().apply {
        time = source.time
        heartRate = source.heartRate.roundToInt(0)
        cadence = source.cadence.roundToInt(0)
        // Speed stays a Float on the API side, so it gets its own NaN check instead of going
        // through roundToInt(0) like the other three values.
        speed = if (source.speed.isNaN()) 0f else source.speed
        power = source.power.roundToInt(0)
    }
}

/**
 * Epoch milliseconds go into a Calendar from Calendar.getInstance, which uses the default time
 * zone and locale.
 */
private fun Long.toCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = this@toCalendar }

/**
 * Builds the full action, with the lesson rebuilt from the embedded lesson DTO. That lesson's
 * title and type come from the action's own lessonName and lessonType, not from the embedded DTO,
 * and fields not passed here, such as blocks, take their defaults. samplingPeriod becomes
 * sampleTime, duration becomes activityDuration, and uploadTime is reduced to millis.
 */
fun ApiFitnessAction.toFitnessAction() = FitnessAction(
    polyline = FitnessLessonPolyline(encodedPolyline = polyline),
    uuid = uuid,
    url = url,
    startTime = startTime.toZonedDateTime(),
    intensityPoints = intensityPoints,
    cadencePoints = cadencePoints,
    type = type.toFitnessActionType(),
    intensityFactor = intensityFactor.toDouble(),
    lessonUuid = lessonUuid,
    lessonName = lessonName,
    lessonType = lessonType.toFitnessLessonType(),
    lessonDuration = lessonDuration,
    powerDeviceName = powerDeviceName,
    cadenceDeviceName = cadenceDeviceName,
    heartRateDeviceName = heartRateDeviceName,
    calories = calories.toFloat(),
    lesson = FitnessLesson(
        instructor = lesson.instructor.toFitnessInstructor(),
        uuid = lesson.uuid,
        title = lessonName,
        type = lessonType.toFitnessLessonType(),
        locale = lesson.locale,
        level = lesson.level.toFitnessLessonLevel(),
        instructorName = lesson.instructor.name,
        instructorUuid = lesson.instructor.uuid,
        instructorAvatar = lesson.instructor.avatarUrl.toUri(),
        duration = lesson.duration,
        smallThumbnailUrl = lesson.smallThumbnailUrl.toUri(),
        bigThumbnailUrl = lesson.bigThumbnailUrl.toUri(),
        polyline = FitnessLessonPolyline(encodedPolyline = lesson.polyline),
        jsonUrl = lesson.jsonUrl.toUri(),
    ),
    samples = samples.map { it.toFitnessActionSample() },
    sampleTime = samplingPeriod,
    userUpf = userUpf.toDouble(),
    userUuid = userUuid,
    userMaxHeartRate = userMaxHeartRate.toFloat(),
    uploadTimeMillis = uploadTime.timeInMillis,
    totalPoints = totalPoints,
    achievedPercentage = achievedPercentage.toFloat(),
    achievedFtp = achievedFtp.toFloat(),
    rating = rating,
    softwareInfo = softwareInfo,
    hardwareOS = hardwareInfo.os,
    hardwareModel = hardwareInfo.model,
    hardwareVersion = hardwareInfo.version,
    activityDuration = duration,
    distance = distance,
)

/**
 * List entries hold only summary fields. Type, samples, lesson, device names, hardware, calories
 * and user data are left to FitnessAction's defaults, so these objects are unfit for
 * toApiUploadFitnessAction.
 */
fun ApiFitnessActionPage.FitnessAction.toFitnessAction() = FitnessAction(
    polyline = FitnessLessonPolyline(encodedPolyline = polyline),
    uuid = uuid,
    url = url,
    startTime = startTime.toZonedDateTime(),
    intensityPoints = intensityPoints,
    cadencePoints = cadencePoints,
    lessonUuid = lessonUuid,
    lessonName = lessonName,
    lessonType = lessonType.toFitnessLessonType(),
    lessonDuration = lessonDuration,
    userUuid = userUuid,
    uploadTimeMillis = uploadTime.timeInMillis,
    totalPoints = totalPoints,
    achievedPercentage = achievedPercentage.toFloat(),
    achievedFtp = achievedFtp.toFloat(),
)

/**
 * totalActionCount becomes total, and every entry is mapped with the summary mapper above.
 */
fun ApiFitnessActionPage.toFitnessActionPage() = let { source ->
    FitnessActionPage().apply {
        pageNumber = source.pageNumber
        pageSize = source.pageSize
        total = source.totalActionCount
        actions = source.actions.map { it.toFitnessAction() }
    }
}

/**
 * Builds the upload body from a full action, including its whole lesson and blocks. Numbers held
 * as Float or Double in the domain go out rounded with roundToInt(0).
 */
fun FitnessAction.toApiUploadFitnessAction() = let { source ->
    UploadFitnessAction().apply {
        uuid = source.uuid
        type = source.type.toApiFitnessActionType()
        // GregorianCalendar.from keeps both the instant and the zone of the ZonedDateTime.
        startTime = GregorianCalendar.from(source.startTime)
        distance = source.distance
        // sampleTime and activityDuration go back under the API names that toFitnessAction read
        // them from.
        samplingPeriod = source.sampleTime
        duration = source.activityDuration
        samples = source.samples.map { it.toApiFitnessActionSample() }
        achievedFtp = source.achievedFtp.roundToInt(0)
        achievedPercentage = source.achievedPercentage.roundToInt(0)
        cadencePoints = source.cadencePoints
        calories = source.calories.roundToInt(0)
        intensityFactor = source.intensityFactor.toFloat()
        intensityPoints = source.intensityPoints
        rating = source.rating
        totalPoints = source.totalPoints
        // A device that was not used is sent as an empty string rather than null.
        powerDeviceName = source.powerDeviceName ?: ""
        cadenceDeviceName = source.cadenceDeviceName ?: ""
        heartRateDeviceName = source.heartRateDeviceName ?: ""
        softwareInfo = source.softwareInfo
        hardwareInfo = ApiHardwareInfo().apply {
            os = source.hardwareOS
            version = source.hardwareVersion
            model = source.hardwareModel
        }
        // Millis become a Calendar again, reversing the timeInMillis read in toFitnessAction.
        uploadTime = source.uploadTimeMillis.toCalendar()
        userUuid = source.userUuid
        userMaxHeartRate = source.userMaxHeartRate.roundToInt(0)
        // userUpf and userMaxHeartRate are Double and Float in the domain and are rounded for the
        // API.
        userUpf = source.userUpf.roundToInt(0)
        lessonUuid = source.lessonUuid
        lessonName = source.lessonName
        lessonType = source.lessonType.toApiFitnessLessonType()
        lessonDuration = source.lessonDuration
        // The lesson goes out in full. For an action read with toFitnessAction, fields that mapper
        // never set, such as description, rate, tss and blocks, hold FitnessLesson's defaults.
        lesson = UploadFitnessAction.FitnessLesson().apply {
            uuid = source.lesson.uuid
            title = source.lesson.title
            description = source.lesson.description
            duration = source.lesson.duration
            rate = source.lesson.rate.roundToInt(0)
            rateCount = source.lesson.rateCount
            indexOrder = source.lesson.indexOrder
            trainingType = source.lesson.trainingType
            tss = source.lesson.tss
            subscriptionType = source.lesson.subscriptionType.toApiDalnonixSubscriptionType()
            lessonType = source.lesson.type.toApiFitnessLessonType()
            level = source.lesson.level.toApiFitnessLessonLevel()
            intensityFactor = source.lesson.intensityFactor
            locale = source.lesson.locale
            polyline = source.lesson.polyline.encodedPolyline
            // Lesson URLs that URL rejects are sent as emptyHttpURL.
            smallThumbnailUrl = source.lesson.smallThumbnailUrl.toURL()
            bigThumbnailUrl = source.lesson.bigThumbnailUrl.toURL()
            jsonUrl = source.lesson.jsonUrl.toURL()
            videoUrl = source.lesson.videoUrl
            instructor = source.lesson.instructor.toApiFitnessInstructor()
            // Blocks go out in list order, each through toApiFitnessLessonBlock.
            blocks = source.lesson.blocks.map { it.toApiFitnessLessonBlock() }
        }
    }
}
