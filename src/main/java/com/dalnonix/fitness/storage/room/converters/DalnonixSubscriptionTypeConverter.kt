/*
 * Maps each subscription type to a fixed lowercase string and back. Both when blocks must list the
 * same three pairs, or a stored value will not read back as the type it was written from.
 */
package com.dalnonix.fitness.storage.room.converters

import com.dalnonix.fitness.storage.DalnonixSubscriptionType

class DalnonixSubscriptionTypeConverter {

    fun serialize(fitnessActionType: DalnonixSubscriptionType): String {
        return when(fitnessActionType) {
            DalnonixSubscriptionType.Exhibition -> "exhibition"
            DalnonixSubscriptionType.Free -> "free"
            DalnonixSubscriptionType.Premium -> "premium"
        }
    }

    /**
     * Matching is exact and case-sensitive, so any other text, such as "Free" or "pro", throws a
     * plain Exception.
     */
    fun deserialize(fitnessActionType: String): DalnonixSubscriptionType {
        return when(fitnessActionType) {
            "exhibition" -> DalnonixSubscriptionType.Exhibition
            "free" -> DalnonixSubscriptionType.Free
            "premium" -> DalnonixSubscriptionType.Premium
            else -> throw Exception()
        }
    }

    companion object

}
