/*
 * Holds one recorded fitness action, with its lesson, samples, user, device and hardware details,
 * as a mutable data class that Android can pass as a Parcelable. writeToParcel and the CREATOR's
 * createFromParcel form a matched pair. Every field is written and read back in one fixed order,
 * so the two must be changed together. Durations go through DurationInMillisecondsParceler, and
 * enums travel as their names.
 */
package com.dalnonix.fitness.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.dalnonix.fitness.basic.DurationInMillisecondsParceler
import com.dalnonix.fitness.basic.Length
import com.dalnonix.fitness.basic.emptyHttpURL
import com.dalnonix.fitness.basic.meters
import com.dalnonix.fitness.basic.zeroUUID
import java.net.URL
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Each constructor parameter has a default, so FitnessAction() builds an empty action whose UUIDs
 * are zeroUUID and whose startTime is the moment of construction.
 */
data class FitnessAction(
    var polyline: FitnessLessonPolyline = FitnessLessonPolyline.empty,
    var uuid: UUID = zeroUUID,
    var isUploadPending: Boolean = false,
    var isGoogleFitPending: Boolean = false,
    var url: URL = emptyHttpURL,
    var startTime: ZonedDateTime = ZonedDateTime.now(),
    var intensityPoints: Int = 0,
    var cadencePoints: Int = 0,
    var type: FitnessActionType = FitnessActionType.Power,
    var intensityFactor: Double = 0.toDouble(),
    var lessonUuid: UUID = zeroUUID,
    var lessonName: String = "",
    var lessonType: FitnessLessonType = FitnessLessonType.Normal,
    var lessonDuration: Duration = 0.seconds,
    var powerDeviceName: String? = null,
    var cadenceDeviceName: String? = null,
    var heartRateDeviceName: String? = null,
    var calories: Float = 0f,
    var lesson: FitnessLesson = FitnessLesson(),
    var samples: List<FitnessActionSample> = emptyList(),
    var sampleTime: Duration = 0.seconds,
    var userUpf: Double = 0.0,
    var userUuid: UUID = zeroUUID,
    var userMaxHeartRate: Float = 0f,
    var uploadTimeMillis: Long = 0,
    var totalPoints: Int = 0,
    var achievedPercentage: Float = 0f,
    var achievedFtp: Float = 0f,
    var rating: Int = 0,
    var softwareInfo: String = "",
    var hardwareOS: String = "",
    var hardwareModel: String = "",
    var hardwareVersion: String = "",
    var activityDuration: Duration = 0.seconds,
    var distance: Length = 0.meters
) : Parcelable {
    /**
     * This property is declared in the body, not the constructor, so the data class equals,
     * hashCode, copy and toString ignore it. writeToParcel does not write it either, so an
     * instance rebuilt from a parcel starts with false.
     */
    private var isBeingDeleted = false

    /**
     * Duration.toLong drops any fraction below a millisecond, so a lessonDuration of 1.5 seconds
     * gives 1500.
     */
    val lessonDurationMillis: Long
        get() = lessonDuration.toLong(DurationUnit.MILLISECONDS)

    val sampleTimeMillis: Long
        get() = sampleTime.toLong(DurationUnit.MILLISECONDS)

    fun setBeingDeleted(isBeingDeleted: Boolean) {
        this.isBeingDeleted = isBeingDeleted
    }

    /**
     * Returns 0 because no field is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed sequence that createFromParcel reads back position by position,
     * with no field tags. Inserting, removing or reordering a write without the matching read
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        polyline.writeToParcel(parcel, flags)
        parcel.writeSerializable(uuid)
        // Booleans are stored as ints, 1 for true and 0 for false, and read back as readInt() !=
        // 0.
        parcel.writeInt(if (isUploadPending) 1 else 0)
        parcel.writeInt(if (isGoogleFitPending) 1 else 0)
        parcel.writeSerializable(url)
        parcel.writeSerializable(startTime)
        parcel.writeInt(intensityPoints)
        parcel.writeInt(cadencePoints)
        // Only the enum constant's name is stored, so renaming a constant makes valueOf throw when
        // an older parcel is read.
        parcel.writeString(type.name)
        parcel.writeDouble(intensityFactor)
        parcel.writeSerializable(lessonUuid)
        parcel.writeString(lessonName)
        parcel.writeString(lessonType.name)
        with(DurationInMillisecondsParceler) { lessonDuration.write(parcel, flags) }
        // These three nullable names may be written as null, and readString returns null for them
        // on the way back.
        parcel.writeString(powerDeviceName)
        parcel.writeString(cadenceDeviceName)
        parcel.writeString(heartRateDeviceName)
        parcel.writeFloat(calories)
        lesson.writeToParcel(parcel, flags)
        // The sample count is written first so the reader knows how many serialized samples
        // follow; three samples produce the int 3 and then three objects.
        parcel.writeInt(samples.size)
        for (sample in samples) {
            parcel.writeSerializable(sample)
        }
        with(DurationInMillisecondsParceler) { sampleTime.write(parcel, flags) }
        parcel.writeDouble(userUpf)
        parcel.writeSerializable(userUuid)
        parcel.writeFloat(userMaxHeartRate)
        parcel.writeLong(uploadTimeMillis)
        parcel.writeInt(totalPoints)
        parcel.writeFloat(achievedPercentage)
        parcel.writeFloat(achievedFtp)
        parcel.writeInt(rating)
        parcel.writeString(softwareInfo)
        parcel.writeString(hardwareOS)
        parcel.writeString(hardwareModel)
        parcel.writeString(hardwareVersion)
        with(DurationInMillisecondsParceler) { activityDuration.write(parcel, flags) }
        // distance is written as a Parcelable, and the reader unwraps it with !!, so it must come
        // back non-null.
        parcel.writeParcelable(distance, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitnessAction> = object : Parcelable.Creator<FitnessAction> {
            override fun createFromParcel(parcel: Parcel): FitnessAction {
                // The first thirteen arguments are positional and must stay in constructor order;
                // the rest are named. In both parts, Kotlin evaluates arguments in the order
                // written, and that order must match the write sequence.
                return FitnessAction(
                    FitnessLessonPolyline.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as UUID,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as URL,
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readInt(),
                    parcel.readInt(),
                    FitnessActionType.valueOf(parcel.readString()!!),
                    parcel.readDouble(),
                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,
                    FitnessLessonType.valueOf(parcel.readString()!!),
                    lessonDuration = DurationInMillisecondsParceler.create(parcel),
                    powerDeviceName = parcel.readString(),
                    cadenceDeviceName = parcel.readString(),
                    heartRateDeviceName = parcel.readString(),
                    calories = parcel.readFloat(),
                    lesson = FitnessLesson.CREATOR.createFromParcel(parcel),
                    samples = ArrayList<FitnessActionSample>().apply {
                        // repeat runs once per stored count, so a count of 0 yields an empty list.
                        repeat(parcel.readInt()) { add(parcel.readSerializable() as FitnessActionSample) }
                    },
                    sampleTime = DurationInMillisecondsParceler.create(parcel),
                    userUpf = parcel.readDouble(),
                    userUuid = parcel.readSerializable() as UUID,
                    userMaxHeartRate = parcel.readFloat(),
                    uploadTimeMillis = parcel.readLong(),
                    totalPoints = parcel.readInt(),
                    achievedPercentage = parcel.readFloat(),
                    achievedFtp = parcel.readFloat(),
                    rating = parcel.readInt(),
                    softwareInfo = parcel.readString()!!,
                    hardwareOS = parcel.readString()!!,
                    hardwareModel = parcel.readString()!!,
                    hardwareVersion = parcel.readString()!!,
                    activityDuration = DurationInMillisecondsParceler.create(parcel),
                    distance = parcel.readParcelable(FitnessAction::class.java.classLoader)!!
                )
            }

            // Gives an array of the requested size with every slot null, ready for Android to
            // fill.
            override fun newArray(size: Int): Array<FitnessAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
