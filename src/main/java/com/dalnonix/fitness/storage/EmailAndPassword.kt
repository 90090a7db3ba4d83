/*
 * Holds a user's UUID, email and password as a mutable record that kotlinx.serialization can
 * encode and decode, every field starting at a default.
 */
package com.dalnonix.fitness.storage

import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.storage.serializers.UUIDSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class EmailAndPassword {
    @Serializable(with = UUIDSerializer::class)
    var userUuid: UUID = zeroUUID
    var email: String = ""
    var password: String = ""
}
