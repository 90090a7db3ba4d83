/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness.data;

/** Stand-in for com.google.android.gms.fitness.data.Value: one field of a data point. */
public final class Value {
    private final int format;
    private boolean set;
    private float floatValue;
    private int intValue;
    private String stringValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return set;
    }

    public void setFloat(float value) {
        floatValue = value;
        set = true;
    }

    public void setInt(int value) {
        intValue = value;
        set = true;
    }

    public void setActivity(String activity) {
        stringValue = activity;
        set = true;
    }

    public float asFloat() {
        return floatValue;
    }

    public int asInt() {
        return intValue;
    }

    public String asActivity() {
        return stringValue;
    }
}
