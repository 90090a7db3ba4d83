/*
 * Holds one fitness lesson's details, instructor data, media links and its ordered list of blocks,
 * and moves all of it through an Android Parcel. writeToParcel and CREATOR.createFromParcel work
 * as a pair: each field is written and read back in the same fixed order. The instructor, the
 * blocks and the polyline use their own parcel code. The blocks list is written with its size
 * first, so the reader knows how many to rebuild.
 */
package com.dalnonix.fitness.domain.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dalnonix.fitness.basic.DurationInMillisecondsParceler
import com.dalnonix.fitness.basic.zeroUUID
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Every property has a default, so an empty lesson can be built with no arguments.
 * createFromParcel fills the leading parameters by position, so reordering them changes what a
 * parcel decodes into.
 */
class FitnessLesson(
    var instructor: FitnessInstructor = FitnessInstructor(),
    var uuid: UUID = zeroUUID,
    var title: String = "",
    var description: String = "",
    var type: FitnessLessonType = FitnessLessonType.None,
    var locale: Locale = Locale.getDefault(),
    var level: FitnessLessonLevel = FitnessLessonLevel.Easy,

    var instructorName: String = "",
    var instructorUuid: UUID = zeroUUID,
    var instructorAvatar: Uri = Uri.EMPTY,

    var duration: Duration = 0.seconds,
    var blocks: List<FitnessLessonBlock> = listOf(),

    var subscriptionType: DalnonixSubscriptionType = DalnonixSubscriptionType.Free,
    var smallThumbnailUrl: Uri = Uri.EMPTY,
    var bigThumbnailUrl: Uri = Uri.EMPTY,
    var videoUrl: Uri = Uri.EMPTY,
    var polyline: FitnessLessonPolyline = FitnessLessonPolyline.empty,

    var indexOrder: Int = 0,
    var rate: Float = 0f,
    var rateCount: Int = 0,
    var jsonUrl: Uri = Uri.EMPTY,
    var tss: Float = 0f,
    var intensityFactor: Float = 0f,
    var trainingType: Int = 0
) : Parcelable {

    /**
     * Whole milliseconds of duration; for example, 90 seconds gives 90000.
     */
    val durationMillis: Long get() = duration.toLong(DurationUnit.MILLISECONDS)

    /**
     * The order of writes here is the parcel layout. Adding, removing or moving a field needs the
     * same change at the same position in createFromParcel, or every later read picks up the wrong
     * data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        instructor.writeToParcel(parcel, flags)
        parcel.writeSerializable(uuid)
        parcel.writeString(title)
        parcel.writeString(description)
        // Enums are written as their names, and the reader passes them to valueOf, which throws if
        // the name is not a constant of that enum.
        parcel.writeString(type.name)
        parcel.writeSerializable(locale)
        parcel.writeString(level.name)

        parcel.writeString(instructorName)
        parcel.writeSerializable(instructorUuid)
        parcel.writeParcelable(instructorAvatar, flags)

        DurationInMillisecondsParceler.write(duration, parcel, flags)
        // The count comes first so createFromParcel can rebuild exactly that many blocks; an empty
        // list writes 0 and reads back empty.
        parcel.writeInt(blocks.size)
        blocks.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(subscriptionType.name)
        parcel.writeParcelable(smallThumbnailUrl, flags)
        parcel.writeParcelable(bigThumbnailUrl, flags)
        parcel.writeParcelable(videoUrl, flags)
        polyline.writeToParcel(parcel, flags)
        parcel.writeInt(indexOrder)
        parcel.writeFloat(rate)
        parcel.writeInt(rateCount)
        parcel.writeParcelable(jsonUrl, flags)
        parcel.writeFloat(tss)
        parcel.writeFloat(intensityFactor)
        parcel.writeInt(trainingType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FitnessLesson> {
        override fun createFromParcel(parcel: Parcel): FitnessLesson {
            // Arguments up to rateCount are positional and follow the write order; the last four
            // are named. Each !! and cast throws if the parcel holds null or another type where a
            // value is expected.
            return FitnessLesson(
                FitnessInstructor.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readString()!!,
                FitnessLessonType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Locale,
                FitnessLessonLevel.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readSerializable() as UUID,
                parcel.readParcelable(FitnessLesson::class.java.classLoader)!!,
                DurationInMillisecondsParceler.create(parcel),
                MutableList(parcel.readInt()) { FitnessLessonBlock.CREATOR.createFromParcel(parcel) },
                DalnonixSubscriptionType.valueOf(parcel.readString()!!),
                parcel.readParcelable(FitnessLesson::class.java.classLoader)!!,
                parcel.readParcelable(FitnessLesson::class.java.classLoader)!!,
                parcel.readParcelable(FitnessLesson::class.java.classLoader)!!,
                FitnessLessonPolyline.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                jsonUrl = parcel.readParcelable(FitnessLesson::class.java.classLoader)!!,
                tss = parcel.readFloat(),
                intensityFactor = parcel.readFloat(),
                trainingType = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FitnessLesson?> {
            return arrayOfNulls(size)
        }
    }
}
