/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

/** Stand-in for com.google.android.gms.fitness.data.DataType: the types the app writes. */
public final class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", "activity", Field.FIELD_ACTIVITY);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES);
    public static final DataType TYPE_POWER_SAMPLE = new DataType("com.google.power.sample", "activity", Field.FIELD_WATTS);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate", Field.FIELD_BPM);
    public static final DataType TYPE_CYCLING_PEDALING_CADENCE = new DataType("com.google.cycling.pedaling.cadence", "activity", Field.FIELD_RPM);
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("com.google.activity.summary", "activity", Field.FIELD_ACTIVITY, Field.FIELD_DURATION, Field.FIELD_NUM_SEGMENTS);
    /**
     * DataType has no equals here, so this constant and TYPE_CALORIES_EXPENDED compare unequal
     * even though they share a name and fields. The library's DataType compares its instances by
     * value.
     */
    public static final DataType AGGREGATE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES);
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary", "heart_rate", Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);
    public static final DataType AGGREGATE_POWER_SUMMARY = new DataType("com.google.power.summary", "activity", Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);

    private final String name;
    private final String scopeArea;
    private final List<Field> fields;

    private DataType(String name, String scopeArea, Field... fields) {
        this.name = name;
        this.scopeArea = scopeArea;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The area of the OAuth scope (fitness.activity.*, fitness.heart_rate.*). */
    public String getScopeArea() {
        return scopeArea;
    }
}
