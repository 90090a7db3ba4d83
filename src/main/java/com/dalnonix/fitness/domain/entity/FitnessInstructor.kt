/*
 * Instructor with a name, avatar URI and UUID that can travel in an Android Parcel. writeToParcel
 * writes it out, and CREATOR rebuilds it through the private Parcel constructor.
 */
package com.dalnonix.fitness.domain.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.dalnonix.fitness.basic.zeroUUID

import java.util.UUID

class FitnessInstructor(
    var name: String,
    var avatarUrl: Uri,
    var uuid: UUID,
) : Parcelable {

    constructor() : this("", Uri.parse(""), zeroUUID)

    override fun describeContents(): Int = 0

    /**
     * The write order of name, avatar and uuid must match the read order in the private
     * constructor, or the fields are read back wrong.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(avatarUrl, flags)
        dest.writeSerializable(uuid)
    }

    class Creator : Parcelable.Creator<FitnessInstructor> {
        override fun createFromParcel(parcel: Parcel): FitnessInstructor = FitnessInstructor(
            parcel = parcel
        )

        override fun newArray(size: Int): Array<FitnessInstructor?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitnessInstructor> = Creator()
    }

    private constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        avatarUrl = parcel.readParcelable(FitnessInstructor::class.java.classLoader)!!,
        uuid = parcel.readSerializable() as UUID
    )

}
