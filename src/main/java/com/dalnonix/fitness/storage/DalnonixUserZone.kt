/*
 * Serializable zone holding an optional name, two integer limits and a sample count, all private.
 */
package com.dalnonix.fitness.storage

import kotlinx.serialization.Serializable

@Serializable
class DalnonixUserZone {

    private var name: String? = null
    private var lowerLimit: Int = 0
    private var upperLimit: Int = 0
    private var numSamples: Int = 0
}
