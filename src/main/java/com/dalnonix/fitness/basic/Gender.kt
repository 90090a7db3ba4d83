/*
 * Three gender values, where Unspecified is a distinct choice rather than a null.
 */
package com.dalnonix.fitness.basic

enum class Gender {
    Unspecified,
    Female,
    Male,
}
