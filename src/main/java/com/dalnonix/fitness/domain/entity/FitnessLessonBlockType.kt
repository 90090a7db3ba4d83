package com.dalnonix.fitness.domain.entity

/**
 * Represents a fitness lesson block type, associated with a colored series from the FitnessViewsLib.
 */
enum class FitnessLessonBlockType(val viewsLibType: Int) {
    /** A block defined by 2 zones with the same duration each. In these blocks you are asked to pedal at a % of your FTP value for some time before going back to pedale flat out  */
    TestUpf(5),

    /** A block defined by zone with duration, or a block defined by zone with the same zone for the first half and another zone for the second half. */
    Zone(0),

    /** A block defined by % of FTP with duration, or a block defined by % of FTP where you start / finish pedaling flat out, or a block defined by 2 % of FTP values with the same % of FTP for the first half and another % of FTP for the second half.*/
    Ftp(1),

    /** A block defined by zone. In this block you start / finish pedaling flat out.*/
    RampUp(2),

    /** A block defined by zone. In this block you start / finish pedaling flat out.*/
    RampDown(3),

    /** A block defined by zone range (e.g. A FreeRide block, which is defined by any kind of range: Z2 to Z3) */
    Range(4);

}
