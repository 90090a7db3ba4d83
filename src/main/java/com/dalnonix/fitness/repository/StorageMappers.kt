/*
 * Translates values in both directions between storage types and the domain entities of the same
 * names, which is why each storage type is imported under a Storage alias. Enum converters are
 * exhaustive when expressions that mostly map each constant to the one with the same name. The
 * object mappers copy properties one by one and call those enum converters for nested values.
 * Lessons convert recursively through their instructor and each block, whose type and zone use the
 * enum mappers in turn. Sessions are written by a plain copy but read back through a suspending
 * call to createUserSession, which also takes a session id from the caller.
 */
package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserDateFormat
import com.dalnonix.fitness.domain.entity.DalnonixUserFtpType
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessLessonBlockType
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.storage.DalnonixSubscriptionType as StorageDalnonixSubscriptionType
import com.dalnonix.fitness.storage.DalnonixUser as StorageDalnonixUser
import com.dalnonix.fitness.storage.DalnonixUserDateFormat as StorageDalnonixUserDateFormat
import com.dalnonix.fitness.storage.DalnonixUserFtpType as StorageDalnonixUserFtpType
import com.dalnonix.fitness.storage.DalnonixUserRole as StorageDalnonixUserRole
import com.dalnonix.fitness.storage.FitnessActionType as StorageFitnessActionType
import com.dalnonix.fitness.storage.FitnessInstructor as StorageFitnessInstructor
import com.dalnonix.fitness.storage.FitnessLesson as StorageFitnessLesson
import com.dalnonix.fitness.storage.FitnessLessonBlock as StorageFitnessLessonBlock
import com.dalnonix.fitness.storage.FitnessLessonBlockType as StorageFitnessLessonBlockType
import com.dalnonix.fitness.storage.FitnessLessonLevel as StorageFitnessLessonLevel
import com.dalnonix.fitness.storage.FitnessLessonType as StorageFitnessLessonType
import com.dalnonix.fitness.storage.FitnessZone as StorageFitnessZone
import com.dalnonix.fitness.storage.UserSession as StorageUserSession

/**
 * There is no else branch, so adding a constant to the storage enum stops compiling until a branch
 * is added here. The same holds for every when-based converter in this file.
 */
fun StorageDalnonixSubscriptionType.toDalnonixSubscriptionType() = when (this) {
    StorageDalnonixSubscriptionType.Free -> DalnonixSubscriptionType.Free
    StorageDalnonixSubscriptionType.Premium -> DalnonixSubscriptionType.Premium
    StorageDalnonixSubscriptionType.Exhibition -> DalnonixSubscriptionType.Exhibition
}

/**
 * Builds the domain user with its no-argument constructor and assigns the copied properties inside
 * apply. Any property not assigned here keeps the value the constructor gives it.
 */
fun StorageDalnonixUser.toDalnonixUser() = let { source ->
    DalnonixUser().apply {
        uuid = source.uuid
        username = source.username
        risksAccepted = source.risksAccepted
        firstName = source.firstName
        surname = source.surname
        gender = source.gender
        dateOfBirth = source.dateOfBirth
        weight = source.weight
        weightUnit = source.weightUnit
        avatarUrl = source.avatarUrl
        // The stored date format goes through the enum mapper rather than being copied, because
        // the two sides declare separate enum types. The FTP type below is handled the same way.
        dateFormat = source.dateFormat.let { df -> df.toDalnonixUserDateFormat() }
        distanceUnit = source.distanceUnit
        maxHr = source.maxHr
        ftp = source.ftp
        virtualFtp = source.virtualFtp
        ftpType = source.ftpType.let { ft -> ft.toDalnonixUserFtpType() }
        ftpDate = source.ftpDate
        weeklyTrainingLevel = source.weeklyTrainingLevel
    }
}

/**
 * Maps each of the three date orders to the constant of the same name, so a stored YearMonthDay
 * reads back as YearMonthDay.
 */
fun StorageDalnonixUserDateFormat.toDalnonixUserDateFormat() = when (this) {
    StorageDalnonixUserDateFormat.DayMonthYear -> DalnonixUserDateFormat.DayMonthYear
    StorageDalnonixUserDateFormat.MonthDayYear -> DalnonixUserDateFormat.MonthDayYear
    StorageDalnonixUserDateFormat.YearMonthDay -> DalnonixUserDateFormat.YearMonthDay
}

/**
 * Maps the six FTP sources one to one. Its inverse, toStorageDalnonixUserFtpType, must list the
 * same constants.
 */
fun StorageDalnonixUserFtpType.toDalnonixUserFtpType() = when (this) {
    StorageDalnonixUserFtpType.Virtual -> DalnonixUserFtpType.Virtual
    StorageDalnonixUserFtpType.Session -> DalnonixUserFtpType.Session
    StorageDalnonixUserFtpType.Session30m -> DalnonixUserFtpType.Session30m
    StorageDalnonixUserFtpType.Manual -> DalnonixUserFtpType.Manual
    StorageDalnonixUserFtpType.Cooper -> DalnonixUserFtpType.Cooper
    StorageDalnonixUserFtpType.Test10k -> DalnonixUserFtpType.Test10k
}

/**
 * Used when a session is restored, to turn each stored extra role back into a domain role.
 */
fun StorageDalnonixUserRole.toDalnonixUserRole() = when (this) {
    StorageDalnonixUserRole.Unknown -> DalnonixUserRole.Unknown
    StorageDalnonixUserRole.User -> DalnonixUserRole.User
    StorageDalnonixUserRole.Gold -> DalnonixUserRole.Gold
    StorageDalnonixUserRole.Exhibition -> DalnonixUserRole.Exhibition
}

/**
 * Covers the two action kinds, heart rate and power. The reverse mapper lists them in the same
 * way.
 */
fun StorageFitnessActionType.toFitnessActionType() = when (this) {
    StorageFitnessActionType.HeartRate -> FitnessActionType.HeartRate
    StorageFitnessActionType.Power -> FitnessActionType.Power
}

/**
 * Creates the instructor with the no-argument constructor and sets its avatar, name and uuid. The
 * reverse mapper passes the same three values to a constructor instead.
 */
fun StorageFitnessInstructor.toFitnessInstructor() = let { source ->
    FitnessInstructor().apply {
        avatarUrl = source.avatarUrl
        name = source.name
        uuid = source.uuid
    }
}

/**
 * Copies a stored lesson into a domain lesson, converting blocks, instructor, level, subscription
 * type and lesson type through their own mappers and wrapping the polyline string.
 */
fun StorageFitnessLesson.toFitnessLesson() = let { source ->
    FitnessLesson().apply {
        bigThumbnailUrl = source.bigThumbnailUrl
        // Maps blocks in their stored order, so the block sequence is kept. An empty stored list
        // gives an empty domain list.
        blocks = source.blocks.map { b -> b.toFitnessLessonBlock() }
        description = source.description
        duration = source.duration
        indexOrder = source.indexOrder
        instructor = source.instructor.let { inst -> inst.toFitnessInstructor() }
        // The instructor's avatar, name and uuid are also copied onto flat lesson properties. On
        // write the storage lesson gets only the nested instructor, so these flat values are
        // rebuilt from it each time a lesson is read.
        instructorAvatar = source.instructor.avatarUrl
        instructorName = source.instructor.name
        instructorUuid = source.instructor.uuid
        intensityFactor = source.intensityFactor
        jsonUrl = source.jsonUrl
        level = source.level.let { l -> l.toFitnessLessonLevel() }
        locale = source.locale
        // The stored value is wrapped in FitnessLessonPolyline, and toStorageFitnessLesson reads
        // encodedPolyline back out, so these two steps must stay paired.
        polyline = FitnessLessonPolyline(source.polyline)
        rate = source.rate
        rateCount = source.rateCount
        smallThumbnailUrl = source.smallThumbnailUrl
        subscriptionType = source.subscriptionType.let { st -> st.toDalnonixSubscriptionType() }
        title = source.title
        trainingType = source.trainingType
        tss = source.tss
        type = source.type.let { t -> t.toFitnessLessonType() }
        uuid = source.uuid
        videoUrl = source.videoUrl
    }
}

/**
 * The domain constructor takes the power, cadence and heart-rate limits under parameter names that
 * start with an underscore. toStorageFitnessLessonBlock reads properties named without the
 * underscore, so a renamed limit has to be changed in both places.
 */
fun StorageFitnessLessonBlock.toFitnessLessonBlock() = let { source ->
    FitnessLessonBlock(
        duration = source.duration,
        type = source.type.let { t -> t.toFitnessLessonBlockType() },
        zone = source.zone.let { z -> z.toFitnessZone() },
        _maxPower = source.maxPower,
        _minPower = source.minPower,
        _maxCadence = source.maxCadence,
        _minCadence = source.minCadence,
        _maxHeartRate = source.maxHeartRate,
        _minHeartRate = source.minHeartRate
    )
}

/**
 * All six block types map to the constant of the same name. toStorageFitnessLessonBlockType is the
 * inverse.
 */
fun StorageFitnessLessonBlockType.toFitnessLessonBlockType() = when (this) {
    StorageFitnessLessonBlockType.TestUpf -> FitnessLessonBlockType.TestUpf
    StorageFitnessLessonBlockType.Zone -> FitnessLessonBlockType.Zone
    StorageFitnessLessonBlockType.Ftp -> FitnessLessonBlockType.Ftp
    StorageFitnessLessonBlockType.RampUp -> FitnessLessonBlockType.RampUp
    StorageFitnessLessonBlockType.RampDown -> FitnessLessonBlockType.RampDown
    StorageFitnessLessonBlockType.Range -> FitnessLessonBlockType.Range
}

/**
 * Maps the five difficulty levels, Easy through Extreme, by name.
 */
fun StorageFitnessLessonLevel.toFitnessLessonLevel() = when (this) {
    StorageFitnessLessonLevel.Easy -> FitnessLessonLevel.Easy
    StorageFitnessLessonLevel.Medium -> FitnessLessonLevel.Medium
    StorageFitnessLessonLevel.Hard -> FitnessLessonLevel.Hard
    StorageFitnessLessonLevel.VeryHard -> FitnessLessonLevel.VeryHard
    StorageFitnessLessonLevel.Extreme -> FitnessLessonLevel.Extreme
}

fun StorageFitnessLessonType.toFitnessLessonType(): FitnessLessonType = when (this) {
    StorageFitnessLessonType.None -> FitnessLessonType.None
    StorageFitnessLessonType.Ftp -> FitnessLessonType.Ftp
    StorageFitnessLessonType.Normal -> FitnessLessonType.Normal
    StorageFitnessLessonType.Tutorial -> FitnessLessonType.Tutorial
}

/**
 * Maps zones by number, so a block stored in Zone3 reads back in Zone3.
 */
fun StorageFitnessZone.toFitnessZone() = when (this) {
    StorageFitnessZone.Zone1 -> FitnessZone.Zone1
    StorageFitnessZone.Zone2 -> FitnessZone.Zone2
    StorageFitnessZone.Zone3 -> FitnessZone.Zone3
    StorageFitnessZone.Zone4 -> FitnessZone.Zone4
    StorageFitnessZone.Zone5 -> FitnessZone.Zone5
}

/**
 * Converts a domain subscription type for storage. toStorageFitnessLesson calls it whenever a
 * lesson is written.
 */
fun DalnonixSubscriptionType.toStorageDalnonixSubscriptionType() = when (this) {
    DalnonixSubscriptionType.Free -> StorageDalnonixSubscriptionType.Free
    DalnonixSubscriptionType.Premium -> StorageDalnonixSubscriptionType.Premium
    DalnonixSubscriptionType.Exhibition -> StorageDalnonixSubscriptionType.Premium
}

/**
 * Mirror of `toDalnonixUser`. Any field added on one side needs adding here too, or it is dropped
 * when the user is saved.
 */
fun DalnonixUser.toStorageDalnonixUser() = let { source ->
    StorageDalnonixUser().apply {
        uuid = source.uuid
        username = source.username
        risksAccepted = source.risksAccepted
        firstName = source.firstName
        surname = source.surname
        gender = source.gender
        dateOfBirth = source.dateOfBirth
        weight = source.weight
        weightUnit = source.weightUnit
        avatarUrl = source.avatarUrl
        // Date format and FTP type are converted through the storage-side enum mappers, mirroring
        // the read direction.
        dateFormat = source.dateFormat.let { df -> df.toStorageDalnonixUserDateFormat() }
        distanceUnit = source.distanceUnit
        maxHr = source.maxHr
        ftp = source.ftp
        virtualFtp = source.virtualFtp
        ftpType = source.ftpType.let { ft -> ft.toStorageDalnonixUserFtpType() }
        ftpDate = source.ftpDate
        weeklyTrainingLevel = source.weeklyTrainingLevel
    }
}

/**
 * Inverse of toDalnonixUserDateFormat, so a date format survives a save and reload unchanged.
 */
fun DalnonixUserDateFormat.toStorageDalnonixUserDateFormat() = when (this) {
    DalnonixUserDateFormat.DayMonthYear -> StorageDalnonixUserDateFormat.DayMonthYear
    DalnonixUserDateFormat.MonthDayYear -> StorageDalnonixUserDateFormat.MonthDayYear
    DalnonixUserDateFormat.YearMonthDay -> StorageDalnonixUserDateFormat.YearMonthDay
}

/**
 * Inverse of toDalnonixUserFtpType. Because both are one to one, an FTP type such as Cooper is
 * stored and read back as Cooper.
 */
fun DalnonixUserFtpType.toStorageDalnonixUserFtpType() = when (this) {
    DalnonixUserFtpType.Virtual -> StorageDalnonixUserFtpType.Virtual
    DalnonixUserFtpType.Session -> StorageDalnonixUserFtpType.Session
    DalnonixUserFtpType.Session30m -> StorageDalnonixUserFtpType.Session30m
    DalnonixUserFtpType.Manual -> StorageDalnonixUserFtpType.Manual
    DalnonixUserFtpType.Cooper -> StorageDalnonixUserFtpType.Cooper
    DalnonixUserFtpType.Test10k -> StorageDalnonixUserFtpType.Test10k
}

/**
 * toStorageUserSession uses this to store each role of the session as an extra role.
 */
fun DalnonixUserRole.toStorageDalnonixUserRole() = when (this) {
    DalnonixUserRole.Unknown -> StorageDalnonixUserRole.Unknown
    DalnonixUserRole.User -> StorageDalnonixUserRole.User
    DalnonixUserRole.Gold -> StorageDalnonixUserRole.Gold
    DalnonixUserRole.Exhibition -> StorageDalnonixUserRole.Exhibition
}

fun FitnessActionType.toStorageFitnessActionType() = when (this) {
    FitnessActionType.HeartRate -> StorageFitnessActionType.HeartRate
    FitnessActionType.Power -> StorageFitnessActionType.Power
}

/**
 * Builds the storage instructor through its constructor with named arguments, so argument order
 * does not matter here.
 */
fun FitnessInstructor.toStorageFitnessInstructor() = let { source ->
    StorageFitnessInstructor(
        avatarUrl = source.avatarUrl,
        name = source.name,
        uuid = source.uuid
    )
}

/**
 * Builds the storage lesson in one constructor call with named arguments. Only the nested
 * instructor is passed, not the lesson's flat instructor properties, and the polyline goes in as
 * its encoded string.
 */
fun FitnessLesson.toStorageFitnessLesson() = let { source ->
    StorageFitnessLesson(
        bigThumbnailUrl = source.bigThumbnailUrl,
        blocks = source.blocks.map { b -> b.toStorageFitnessLessonBlock() },
        description = source.description,
        duration = source.duration,
        indexOrder = source.indexOrder,
        instructor = source.instructor.let { inst -> inst.toStorageFitnessInstructor() },
        intensityFactor = source.intensityFactor,
        jsonUrl = source.jsonUrl,
        level = source.level.let { l -> l.toStorageFitnessLessonLevel() },
        locale = source.locale,
        polyline = source.polyline.encodedPolyline,
        rate = source.rate,
        rateCount = source.rateCount,
        smallThumbnailUrl = source.smallThumbnailUrl,
        subscriptionType = source.subscriptionType.let { st -> st.toStorageDalnonixSubscriptionType() },
        title = source.title,
        trainingType = source.trainingType,
        tss = source.tss,
        type = source.type.let { t -> t.toStorageFitnessLessonType() },
        uuid = source.uuid,
        videoUrl = source.videoUrl
    )
}

/**
 * Converts a block for storage, mapping its type and zone through the storage enum mappers and
 * copying the six limits unchanged.
 */
fun FitnessLessonBlock.toStorageFitnessLessonBlock() = let { source ->
    StorageFitnessLessonBlock(
        duration = source.duration,
        type = source.type.let { t -> t.toStorageFitnessLessonBlockType() },
        zone = source.zone.let { z -> z.toStorageFitnessZone() },
        maxPower = source.maxPower,
        minPower = source.minPower,
        maxCadence = source.maxCadence,
        minCadence = source.minCadence,
        maxHeartRate = source.maxHeartRate,
        minHeartRate = source.minHeartRate
    )
}

/**
 * Inverse of toFitnessLessonBlockType, with one branch for each block type.
 */
fun FitnessLessonBlockType.toStorageFitnessLessonBlockType() = when (this) {
    FitnessLessonBlockType.TestUpf -> StorageFitnessLessonBlockType.TestUpf
    FitnessLessonBlockType.Zone -> StorageFitnessLessonBlockType.Zone
    FitnessLessonBlockType.Ftp -> StorageFitnessLessonBlockType.Ftp
    FitnessLessonBlockType.RampUp -> StorageFitnessLessonBlockType.RampUp
    FitnessLessonBlockType.RampDown -> StorageFitnessLessonBlockType.RampDown
    FitnessLessonBlockType.Range -> StorageFitnessLessonBlockType.Range
}

/**
 * Inverse of toFitnessLessonLevel, so a level survives a save and reload unchanged.
 */
fun FitnessLessonLevel.toStorageFitnessLessonLevel() = when (this) {
    FitnessLessonLevel.Easy -> StorageFitnessLessonLevel.Easy
    FitnessLessonLevel.Medium -> StorageFitnessLessonLevel.Medium
    FitnessLessonLevel.Hard -> StorageFitnessLessonLevel.Hard
    FitnessLessonLevel.VeryHard -> StorageFitnessLessonLevel.VeryHard
    FitnessLessonLevel.Extreme -> StorageFitnessLessonLevel.Extreme
}

/**
 * Inverse of toFitnessLessonType, covering None, Ftp, Normal and Tutorial.
 */
fun FitnessLessonType.toStorageFitnessLessonType() = when (this) {
    FitnessLessonType.None -> StorageFitnessLessonType.None
    FitnessLessonType.Ftp -> StorageFitnessLessonType.Ftp
    FitnessLessonType.Normal -> StorageFitnessLessonType.Normal
    FitnessLessonType.Tutorial -> StorageFitnessLessonType.Tutorial
}

/**
 * Inverse of toFitnessZone, so Zone1 through Zone5 keep their numbers.
 */
fun FitnessZone.toStorageFitnessZone() = when (this) {
    FitnessZone.Zone1 -> StorageFitnessZone.Zone1
    FitnessZone.Zone2 -> StorageFitnessZone.Zone2
    FitnessZone.Zone3 -> StorageFitnessZone.Zone3
    FitnessZone.Zone4 -> StorageFitnessZone.Zone4
    FitnessZone.Zone5 -> StorageFitnessZone.Zone5
}

/**
 * Copies the server key, user identity and both tokens into a storage session created with its
 * no-argument constructor.
 */
fun UserSession.toStorageUserSession() = let { source ->
    StorageUserSession().apply {
        serverPublicKey = source.serverPublicKey
        userUuid = source.userUuid
        username = source.username
        accessToken = source.accessToken
        refreshToken = source.refreshToken
        // Every session written through this mapper is stored with saveOnRefresh set to true,
        // whatever the domain session held.
        saveOnRefresh = true
        // Roles are converted through toStorageDalnonixUserRole and collected into a set, so a
        // role listed twice is stored once.
        extraRoles = source.roles.map { r -> r.toStorageDalnonixUserRole() }.toSet()
    }
}

/**
 * Rebuilds a domain session by passing supserSessionId and the stored fields positionally to
 * createUserSession, so their order must match that function's parameters. The stored extra roles
 * become the session's role set. Because it is a suspend function, it can only be called from a
 * coroutine or another suspend function.
 */
suspend fun StorageUserSession.toUserSession(supserSessionId: Int) = let { source ->
    createUserSession(
        supserSessionId,
        source.serverPublicKey,
        source.userUuid,
        source.username,
        source.accessToken,
        source.refreshToken,
        source.extraRoles.map { r -> r.toDalnonixUserRole() }.toSet()
    )
}
