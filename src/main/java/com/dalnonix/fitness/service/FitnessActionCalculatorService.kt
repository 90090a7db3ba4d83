/*
 * Declares the calculations that turn a lesson's samples and blocks into speed, calories, distance
 * and points for heart rate, cadence and power. Blocks supply the target ranges and zone for the
 * time a sample falls in, and calculateDistance needs only the samples. All input comes in as
 * arguments, so the calls can be made in any order.
 */
package com.dalnonix.fitness.service

import com.dalnonix.fitness.basic.Length
import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.Velocity
import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock

interface FitnessActionCalculatorService {

    fun calculateSpeed(power: Power, weight: Weight): Velocity
    fun calculateHeartRatePoints(
        userMaxHeartRate: Float,
        samples: List<FitnessActionSample>,
        blocks: List<FitnessLessonBlock>
    ): Float
    fun calculateCalories(
        user: DalnonixUser,
        samples: List<FitnessActionSample>,
        blocks: List<FitnessLessonBlock>
    ): Float
    fun calculateCadencePoints(samples: List<FitnessActionSample>, blocks: List<FitnessLessonBlock>): Float
    fun calculatePowerPoints(userFtp: Power, samples: List<FitnessActionSample>, blocks: List<FitnessLessonBlock>): Float
    fun calculateDistance(samples: List<FitnessActionSample>): Length
}
