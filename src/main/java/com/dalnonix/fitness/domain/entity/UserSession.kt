/*
 * UserSession holds one authenticated session: server session id, server key, user identity,
 * access and refresh tokens, granted roles, and issue and expiry times. It is Parcelable, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with roles
 * written as a count followed by each enum constant's name. The companion provides two placeholder
 * sessions, none and unknown, and a StateFlow that holds none. Equality and hashing cover all nine
 * fields, so two sessions with the same values, including copies of a placeholder, compare equal.
 */
package com.dalnonix.fitness.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.dalnonix.fitness.basic.zeroUUID
import java.time.Instant
import java.util.LinkedHashSet
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserSession(
    superSessionId: Int,
    serverPublicKey: String,
    userUuid: UUID,
    username: String,
    accessToken: String,
    refreshToken: String,
    roles: Set<DalnonixUserRole>,
    expiration: Instant,
    issuedAt: Instant,
) : Parcelable {

    //region Fields
    val superSessionId: Int = superSessionId
    val serverPublicKey: String = serverPublicKey
    val userUuid: UUID = userUuid
    val username: String = username
    val accessToken: String = accessToken
    val refreshToken: String = refreshToken
    val roles: Set<DalnonixUserRole> = roles
    val expiration: Instant = expiration
    val issuedAt: Instant = issuedAt

    /**
     * Computed once on first read and cached for the object's lifetime.
     */
    val hasUserRole: Boolean by lazy {
        this.roles.contains(DalnonixUserRole.User)
    }

    companion object {
        /**
         * Placeholder with id 0, empty strings, the zero UUID, an empty role set and both
         * timestamps at Instant.EPOCH.
         */
        val none = UserSession(
            0,
            "",
            zeroUUID,
            "",
            "",
            "",
            emptySet(),
            Instant.EPOCH,
            Instant.EPOCH
        )

        /**
         * Differs from none only by id -1 and Instant.MIN timestamps, so equals tells the two
         * placeholders apart.
         */
        val unknown = UserSession(
            -1,
            "",
            zeroUUID,
            "",
            "",
            "",
            emptySet(),
            Instant.MIN,
            Instant.MIN
        )

        /**
         * The MutableStateFlow is not kept anywhere, so this flow always holds none.
         */
        val noneFlow: StateFlow<UserSession> = MutableStateFlow(none).asStateFlow()

        private val unknownFlow: StateFlow<UserSession> = MutableStateFlow(unknown).asStateFlow()

        /**
         * Parcelable Creator for [UserSession].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserSession> {

            override fun createFromParcel(`in`: Parcel): UserSession {
                @Suppress("UNCHECKED_CAST")
                return UserSession(
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readSerializable() as UUID,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readString()!!,
                    with(`in`.readInt()) {
                        // The count read just before sets the initial capacity, and LinkedHashSet
                        // keeps roles in the order they were written.
                        val set = LinkedHashSet<DalnonixUserRole>(this)
                        repeat(this) {
                            // valueOf throws IllegalArgumentException if a written name matches no
                            // DalnonixUserRole constant, so renaming a constant breaks reading older
                            // parcels.
                            set.add(DalnonixUserRole.valueOf(`in`.readString()!!))
                        }
                        set
                    },
                    `in`.readSerializable() as Instant,
                    `in`.readSerializable() as Instant
                )
            }

            // Gives the platform an array of the requested size with every slot null, ready to be
            // filled with UserSession instances.
            override fun newArray(size: Int): Array<UserSession?> = arrayOfNulls(size)
        }
    }
    //endregion

    //region Parcelable
    override fun describeContents(): Int = 0

    /**
     * Writes this object to given [out].
     *
     * @param out A Parcel in which the object
     *            should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the read order in CREATOR.createFromParcel exactly, or
        // later fields are read from the wrong positions.
        out.writeInt(this.superSessionId)
        out.writeString(this.serverPublicKey)
        out.writeSerializable(this.userUuid)
        out.writeString(this.username)
        out.writeString(this.accessToken)
        out.writeString(this.refreshToken)
        with(this.roles) {
            // The size goes first so the reader knows how many names follow; for example, roles
            // {User} writes 1 and then "User".
            out.writeInt(this.size)
            forEach { dalnonixUserRole ->
                out.writeString(dalnonixUserRole.name)
            }
        }
        // Both Instants go through Java serialization and are cast back to Instant when read.
        out.writeSerializable(this.expiration)
        out.writeSerializable(this.issuedAt)
    }
    //endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSession) return false

        // Tokens and timestamps are part of equality, so a refreshed session with a new access
        // token is not equal to the old one.
        if (superSessionId != other.superSessionId) return false
        if (serverPublicKey != other.serverPublicKey) return false
        if (userUuid != other.userUuid) return false
        if (username != other.username) return false
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        // Set equality ignores order, so role sets with the same members in a different order
        // still match.
        if (roles != other.roles) return false
        if (expiration != other.expiration) return false
        if (issuedAt != other.issuedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same nine fields that equals compares, using multiplier 31, so equal sessions
        // always produce equal hashes.
        var result = superSessionId
        result = 31 * result + serverPublicKey.hashCode()
        result = 31 * result + userUuid.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + roles.hashCode()
        result = 31 * result + expiration.hashCode()
        result = 31 * result + issuedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserSession(" +
                "superSessionId=$superSessionId, " +
                "serverPublicKey=$serverPublicKey, " +
                "userUuid=$userUuid, " +
                "username=$username, " +
                "accessToken=$accessToken, " +
                "refreshToken=$refreshToken, " +
                "roles=$roles, " +
                "expiration=$expiration, " +
                "issuedAt=$issuedAt" +
                ")"
    }
}
