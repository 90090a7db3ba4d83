/*
 * Holds the criteria for filtering and sorting lesson lists, and passes them between Android
 * components as a Parcelable. The nested Builder starts from an existing filter or from defaults
 * (empty sets, no sorting option, Ascending). It edits private mutable copies, and build() copies
 * them again into the immutable filter. writeToParcel and CREATOR must stay in lockstep. Each set
 * is written as a count followed by its elements, then a presence flag and name for the sorting
 * option, then the direction. equals and hashCode both treat all six fields as the value.
 */
package com.dalnonix.fitness.domain.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

/**
 * Private, so instances come only from Builder.build() or from CREATOR.
 */
class FitnessLessonFilter private constructor(
    val fitnessInstructors: Set<FitnessInstructor>,
    val lessonDurations: Set<FitnessLessonDuration>,
    val lessonLevels: Set<FitnessLessonLevel>,
    val locales: Set<Locale>,
    val sortingOption: FitnessLessonSortingOption?,
    val sortingDirection: FitnessLessonSortingDirection,
) : Parcelable {

    // Filter is empty when nothing is selected and no sorting option is set
    val isEmpty: Boolean by lazy {
        // Ignores sortingDirection, so a filter whose only change is a Descending direction still
        // counts as empty. Computing it once is consistent because every field is a val.
        fitnessInstructors.isEmpty() &&
                lessonDurations.isEmpty() &&
                lessonLevels.isEmpty() &&
                locales.isEmpty() &&
                sortingOption == null
    }

    /**
     * Compares all six fields by value. Set equality ignores element order, so filters built from
     * [D20, D30] and [D30, D20] are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is FitnessLessonFilter) {
            return false
        }
        if (other.fitnessInstructors != fitnessInstructors ||
            other.lessonDurations != lessonDurations ||
            other.lessonLevels != lessonLevels ||
            other.locales != locales ||
            other.sortingOption != sortingOption ||
            other.sortingDirection != sortingDirection
        ) {
            return false
        }
        return true
    }

    /**
     * Folds the same six fields as equals with the multiplier 31, so equal filters hash equally. A
     * null sortingOption contributes 0.
     */
    override fun hashCode(): Int {
        var result = fitnessInstructors.hashCode()
        result = 31 * result + lessonDurations.hashCode()
        result = 31 * result + lessonLevels.hashCode()
        result = 31 * result + locales.hashCode()
        result = 31 * result + (sortingOption?.hashCode() ?: 0)
        result = 31 * result + sortingDirection.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format and must match createFromParcel exactly: instructors,
     * durations, levels, locales, the sorting option flag and name, then the direction.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fitnessInstructors.size)
        // Each instructor writes itself, and the reader rebuilds it through
        // FitnessInstructor.CREATOR, so both sides must agree on that format.
        fitnessInstructors.forEach { fitnessInstructor ->
            fitnessInstructor.writeToParcel(
                out,
                flags,
            )
        }
        out.writeInt(lessonDurations.size)
        // Enums travel by name and come back through valueOf. A name that is not among the
        // constants makes valueOf throw IllegalArgumentException.
        lessonDurations.forEach { lessonDuration ->
            out.writeString(lessonDuration.name)
        }
        out.writeInt(lessonLevels.size)
        lessonLevels.forEach { lessonLevel ->
            out.writeString(lessonLevel.name)
        }
        out.writeInt(locales.size)
        // Locale is Serializable, so it goes through writeSerializable and is cast back to Locale
        // on read.
        locales.forEach { locale ->
            out.writeSerializable(locale)
        }
        // A 0/1 flag precedes the nullable option so the reader knows whether a name string
        // follows.
        if (sortingOption == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(sortingOption.name)
        }
        out.writeString(sortingDirection.name)
    }

    /**
     * With no filter, every field starts at its default. With a filter, its sets are copied into
     * new mutable sets, so editing the builder never touches the source filter.
     */
    class Builder(filter: FitnessLessonFilter? = null) {

        private var fitnessInstructors = filter?.fitnessInstructors?.toMutableSet()
            ?: mutableSetOf()

        private var lessonDurations = filter?.lessonDurations?.toMutableSet() ?: mutableSetOf()

        private var lessonLevels = filter?.lessonLevels?.toMutableSet() ?: mutableSetOf()

        private var locales = filter?.locales?.toMutableSet() ?: mutableSetOf()

        private var sortingOption = filter?.sortingOption

        private var sortingDirection = filter?.sortingDirection
            ?: FitnessLessonSortingDirection.Ascending

        /**
         * toSet copies each set, so later builder calls do not change filters already built.
         */
        fun build(): FitnessLessonFilter =
            FitnessLessonFilter(
                fitnessInstructors = fitnessInstructors.toSet(),
                lessonDurations = lessonDurations.toSet(),
                lessonLevels = lessonLevels.toSet(),
                locales = locales.toSet(),
                sortingOption = sortingOption,
                sortingDirection = sortingDirection
            )

        fun clearFitnessInstructor() = apply {
            fitnessInstructors.clear()
        }

        fun clearLessonDuration() = apply {
            lessonDurations.clear()
        }

        fun clearLessonLevel() = apply {
            lessonLevels.clear()
        }

        fun clearLocale() = apply {
            locales.clear()
        }

        /**
         * Only the option is reset. sortingDirection keeps its last value and still takes part in
         * equals and hashCode.
         */
        fun clearSorting() = apply {
            sortingOption = null
        }

        fun removeFitnessInstructor(instructor: FitnessInstructor) = apply {
            fitnessInstructors.remove(instructor)
        }

        fun removeLessonDuration(duration: FitnessLessonDuration) = apply {
            lessonDurations.remove(duration)
        }

        fun removeLessonLevel(level: FitnessLessonLevel) = apply {
            lessonLevels.remove(level)
        }

        fun removeLocale(locale: Locale) = apply {
            locales.remove(locale)
        }

        /**
         * Each set call replaces the whole set instead of merging into it. Duplicates in the given
         * collection collapse to one entry.
         */
        fun setFitnessInstructors(instructors: Collection<FitnessInstructor>) = apply {
            this.fitnessInstructors = instructors.toMutableSet()
        }

        fun setLessonDurations(durations: Collection<FitnessLessonDuration>) = apply {
            this.lessonDurations = durations.toMutableSet()
        }

        fun setLessonLevels(levels: Collection<FitnessLessonLevel>) = apply {
            this.lessonLevels = levels.toMutableSet()
        }

        fun setLocales(locales: Collection<Locale>) = apply {
            this.locales = locales.toMutableSet()
        }

        /**
         * Option and direction are set together, and this is the only builder call that changes
         * the direction.
         */
        fun setSorting(
            sortingOption: FitnessLessonSortingOption,
            sortingDirection: FitnessLessonSortingDirection,
        ) = apply {
            this.sortingOption = sortingOption
            this.sortingDirection = sortingDirection
        }
    }

    companion object {

        /**
         * Same as Builder().build(): empty sets, null option and Ascending, so isEmpty is true.
         */
        val empty: FitnessLessonFilter = FitnessLessonFilter.Builder().build()

        @JvmField
        val CREATOR = object : Parcelable.Creator<FitnessLessonFilter> {
            override fun createFromParcel(parcel: Parcel): FitnessLessonFilter {
                val fitnessInstructors: MutableSet<FitnessInstructor> =
                    mutableSetOf()
                // Each count read here must be followed by exactly that many elements of the
                // matching kind, mirroring writeToParcel.
                var sizeToRead = parcel.readInt()
                repeat(sizeToRead) {
                    fitnessInstructors += FitnessInstructor.CREATOR.createFromParcel(parcel)
                }
                val lessonDurations: MutableSet<FitnessLessonDuration> =
                    mutableSetOf()
                sizeToRead = parcel.readInt()
                repeat(sizeToRead) {
                    // The !! turns a missing name into a NullPointerException instead of adding a
                    // null entry.
                    lessonDurations += FitnessLessonDuration.valueOf(parcel.readString()!!)
                }
                val lessonLevels: MutableSet<FitnessLessonLevel> =
                    mutableSetOf()
                sizeToRead = parcel.readInt()
                repeat(sizeToRead) {
                    lessonLevels += FitnessLessonLevel.valueOf(parcel.readString()!!)
                }
                val locales: MutableSet<Locale> =
                    mutableSetOf()
                sizeToRead = parcel.readInt()
                repeat(sizeToRead) {
                    locales += parcel.readSerializable() as Locale
                }
                val sortingOption: FitnessLessonSortingOption? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        FitnessLessonSortingOption.valueOf(parcel.readString()!!)
                    }
                val sortingDirection: FitnessLessonSortingDirection =
                    FitnessLessonSortingDirection.valueOf(parcel.readString()!!)
                return FitnessLessonFilter(
                    fitnessInstructors = fitnessInstructors,
                    lessonDurations = lessonDurations,
                    lessonLevels = lessonLevels,
                    locales = locales,
                    sortingOption = sortingOption,
                    sortingDirection = sortingDirection
                )
            }

            override fun newArray(size: Int): Array<FitnessLessonFilter?> = arrayOfNulls(size)
        }
    }
}
