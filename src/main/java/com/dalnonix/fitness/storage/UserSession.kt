/*
 * Mutable, kotlinx-serializable record of session fields: server key, user UUID, name, two tokens,
 * a save flag and extra roles; every field has a default, so an instance can be built empty.
 */
package com.dalnonix.fitness.storage

import com.dalnonix.fitness.basic.zeroUUID
import com.dalnonix.fitness.storage.serializers.UUIDSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class UserSession {
    var serverPublicKey: String = ""

    /**
     * UUID has no built-in serializer, so UUIDSerializer handles it; the value stays zeroUUID
     * until set.
     */
    @Serializable(with = UUIDSerializer::class)
    var userUuid: UUID = zeroUUID

    var username: String = ""
    var accessToken: String = ""
    var refreshToken: String = ""
    var saveOnRefresh = false
    var extraRoles = setOf<DalnonixUserRole>()
}
