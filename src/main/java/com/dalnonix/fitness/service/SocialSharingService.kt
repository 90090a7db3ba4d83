/*
 * Contract for sharing one finished fitness action together with its lesson, as a suspending call.
 */
package com.dalnonix.fitness.service

import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson

interface SocialSharingService {

    suspend fun shareFitnessAction(
        fitnessAction: FitnessAction,
        fitnessLesson: FitnessLesson
    )
}
