/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness;

/** Stand-in for com.google.android.gms.fitness.FitnessActivities (play-services-fitness). */
public class FitnessActivities {
    public static final String BIKING_SPINNING = "biking.spinning";
}
