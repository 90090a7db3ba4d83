/*
 * Decodes a string in the encoded-polyline format into workout segments, reading each point's
 * first coordinate as a length and its second as an intensity level. Points come in pairs. An even
 * point opens a segment with its length and a level, and the following odd point rewrites that
 * segment's duration. An empty string gives an empty list.
 */
package com.dalnonix.fitness.core_ui.manager;

import com.dalnonix.views.bean.WorkoutSegment;

import java.util.ArrayList;

public class PolyUtil {

    public static ArrayList<WorkoutSegment> decodeToWorkoutSegments(String encodedString) {
        ArrayList<WorkoutSegment> workoutSegments = new ArrayList<>();
        int len = encodedString.length();
        int index = 0;
        int lat = 0;
        int lng = 0;
        int segmentCount = 0;

        while (index < len) {
            int result = 0;
            int shift = 0;
            int b;

            // Each character minus 63 gives a 5-bit chunk, least significant first, and a value of
            // 0x20 or more means another chunk follows. Example: 'A' gives 2, which ends the value
            // with result 2. Input that ends mid-value throws from charAt.
            do {
                b = encodedString.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // The low bit holds the sign: result 2 gives delta 1, and result 1 gives ~0, which is
            // -1. Deltas accumulate, so lat and lng are running totals.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;

            do {
                b = encodedString.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Dividing by 100, clamping to 1..5 and subtracting 1 stores a level from 0 to 4: lng
            // 250 gives 1, lng 720 gives 4, and lng 40 or a negative total gives 0.
            int range = lng / 100;
            long lengthInDm = lat * 10;

            if (segmentCount % 2 == 0) {
                int mode;
                if (range < 1) {
                    mode = 1;
                } else if (range > 5) {
                    mode = 5;
                } else {
                    mode = range;
                }
                workoutSegments.add(new WorkoutSegment(lengthInDm, mode - 1));
            } else {
                // Relies on the preceding even point having created this segment; an odd total
                // leaves the last segment as it was created.
                WorkoutSegment w = workoutSegments.get(workoutSegments.size() - 1);
                w.duration = lengthInDm - w.duration;
            }

            segmentCount++;

        }

        return workoutSegments;
    }


}
