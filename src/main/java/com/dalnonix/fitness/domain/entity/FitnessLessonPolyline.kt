/*
 * Wraps an encoded polyline string and lazily decodes it into a list of zone and duration
 * segments. Only the string is written to a Parcel, so segments are rebuilt on first access after
 * unparceling. Any exception during decoding yields an empty list instead of propagating. toString
 * shows the raw encoded string.
 */
package com.dalnonix.fitness.domain.entity

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Class representing a fitness lesson polyline.
 */
class FitnessLessonPolyline(
    encodedPolyline: String,
) : Parcelable {

    /** The original encoded polyline */
    val encodedPolyline: String = encodedPolyline

    /** The decoded polyline as a list of segments, each segment as a zone and a duration; empty if decoding fails */
    val segments: List<Segment> by lazy {
        // Decoded once on first access. Malformed input, such as a string ending mid-value, throws
        // while indexing and is caught here.
        try {
            decodePolyline(encodedPolyline)
        } catch (e: Exception) {
            listOf()
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Polyline($encodedPolyline)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(encodedPolyline)
    }

    /**
     * Follows the encoded polyline format. Each point is two variable-length signed values, read
     * first into lat and then into lon. Both are running sums of deltas, so each point holds
     * absolute values.
     */
    private fun decodePolyline(encodedPolyline: String): MutableList<Segment> {
        val decodedPolyline: MutableList<Segment> = mutableListOf()
        var idx = 0
        var lat = 0
        var deltalat: Int
        var deltalng: Int
        var lon = 0
        var index = 0
        while (index < encodedPolyline.length) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Subtracting 63 gives the chunk. Its low 5 bits are payload, appended least
                // significant first, and a value of 0x20 or more means another chunk follows.
                b = encodedPolyline[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            // The low bit carries the sign: a result of 5 decodes to -3, and a result of 4 decodes
            // to 2.
            deltalat = if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)
            lat += deltalat

            shift = 0
            result = 0
            do {
                b = encodedPolyline[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            deltalng = if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)
            lon += deltalng

            // For example, lon 320 gives x 3, which maps to Zone3, and lat 1500 gives 15000 ms. x
            // below 1 clamps to Zone1 and x above 5 clamps to Zone5.
            val x = lon / 100
            val y = (lat * 10).toLong()
            // Even points open a new segment, odd points extend the previous one
            when (idx++ % 2) {
                0 -> {
                    val zone =
                        when (when {
                            x < 1 -> 1
                            x > 5 -> 5
                            else -> x
                        }) {
                            1 -> FitnessZone.Zone1
                            2 -> FitnessZone.Zone2
                            3 -> FitnessZone.Zone3
                            4 -> FitnessZone.Zone4
                            5 -> FitnessZone.Zone5
                            else ->
                                if (x < 1) {
                                    FitnessZone.Zone1
                                } else {
                                    FitnessZone.Zone5
                                }
                        }
                    decodedPolyline.add(Segment(zone, y.toDuration(DurationUnit.MILLISECONDS)))
                }
                else -> {
                    // The first point has idx 0, so last() always has an element. An odd point
                    // reuses the previous zone, ignores its own x, and adds the previous duration.
                    // For example, 15000 ms followed by lat 500 gives 20000 ms.
                    val segment = decodedPolyline.last()
                    decodedPolyline.add(
                        Segment(
                            segment.zone,
                            y.toDuration(DurationUnit.MILLISECONDS) + segment.duration
                        )
                    )
                }
            }
        }
        return decodedPolyline
    }

    /**
     * Represents a polyline segment, expressed as a zone and a duration
     */
    class Segment(val zone: FitnessZone, val duration: Duration)

    companion object {
        /**
         * The empty string skips the decode loop and yields no segments.
         */
        val empty: FitnessLessonPolyline = FitnessLessonPolyline(encodedPolyline = "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<FitnessLessonPolyline> {
            override fun createFromParcel(parcel: Parcel): FitnessLessonPolyline {
                val lessonPolyline = FitnessLessonPolyline(
                    encodedPolyline = parcel.readString()!!,
                )
                return lessonPolyline
            }

            override fun newArray(size: Int): Array<FitnessLessonPolyline?> = arrayOfNulls(size)
        }
    }
}
