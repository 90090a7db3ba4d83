package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonFromJson_1_13 : (JsonElement) -> DalnonixSubscriptionType {

    override fun invoke(it: JsonElement): DalnonixSubscriptionType {
        // The DalnonixSubscriptionType name lookup is case-sensitive, and unrecognized names throw
        // IllegalArgumentException.
        return enumValueOf(it.asString)
    }

}
