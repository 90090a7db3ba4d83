/*
 * Describes an instructor by name, avatar Uri and UUID, serializable through custom serializers
 * for the Uri and UUID fields.
 */
package com.dalnonix.fitness.storage

import android.net.Uri
import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.storage.serializers.UUIDSerializer
import com.dalnonix.fitness.storage.serializers.UriSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class FitnessInstructor(
    val name: String,
    @Serializable(with = UriSerializer::class)
    val avatarUrl: Uri,
    @Serializable(with = UUIDSerializer::class)
    val uuid: UUID,
) {
    /**
     * Builds a placeholder instructor with an empty name, Uri.EMPTY and zeroUUID.
     */
    constructor() : this("", Uri.EMPTY, zeroUUID)
}
