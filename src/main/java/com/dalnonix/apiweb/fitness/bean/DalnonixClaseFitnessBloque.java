/*
 * Holds one block of a fitness class: type, zone, duration and max/min ranges for power, cadence
 * and pulse. The block is built from a JSON object and turned back into one by toJSON. Both
 * directions use the same keys, with each range nested as an object with "max" and "min", so a
 * block written by toJSON reads back through the constructor.
 */
package com.dalnonix.apiweb.fitness.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class DalnonixClaseFitnessBloque implements Serializable {
    public DalnonixClaseFitnessBloque() {}

    private int type;
    private int zone;
    private long duration;

    private int powerMax;
    private int powerMin;
    private int cadenceMax;
    private int cadenceMin;
    private int pulseMax;
    private int pulseMin;

    public int getCadenceMax() {
        return cadenceMax;
    }

    public int getCadenceMin() {
        return cadenceMin;
    }

    public long getDuration() {
        return duration;
    }

    public int getPowerMax() {
        return powerMax;
    }

    public int getPowerMin() {
        return powerMin;
    }

    public int getType() {
        return type;
    }

    public int getZone() {
        return zone;
    }

    /**
     * Builds a new object on each call. If a put fails, the stack trace is printed and the partly
     * filled object is still returned. Example: powerMax 250 and powerMin 120 give
     * "power":{"max":250,"min":120}.
     */
    public JSONObject toJSON(){
        JSONObject lJSON = new JSONObject();
        try {
            lJSON.put("type",type);
            lJSON.put("zone",zone);
            lJSON.put("duration",duration);
            JSONObject pMax = new JSONObject();
            pMax.put("max",powerMax);
            pMax.put("min",powerMin);
            JSONObject cMax = new JSONObject();
            cMax.put("max",cadenceMax);
            cMax.put("min",cadenceMin);
            JSONObject pulMax = new JSONObject();
            pulMax.put("max",pulseMax);
            pulMax.put("min",pulseMin);

            lJSON.put("power",pMax);
            lJSON.put("cadence",cMax);
            lJSON.put("pulse",pulMax);
        }catch (Exception e){
            e.printStackTrace();
        }
        return lJSON;
    }

    /**
     * A null argument leaves every field at 0. A missing "power", "cadence" or "pulse" object
     * leaves that pair at 0, and missing keys read as 0 through optInt and optLong.
     */
    public DalnonixClaseFitnessBloque(JSONObject pJSON){
        if (pJSON != null) {
            type = pJSON.optInt("type");
            zone = pJSON.optInt("zone");
            // Only 0 and values above 5 are changed: a missing zone reads as 0 and becomes 1, and
            // 7 becomes 5.
            if (zone == 0) zone = 1;
            else if (zone > 5) zone = 5;
            duration = pJSON.optLong("duration");

            JSONObject lJSON = pJSON.optJSONObject("power");
            if (lJSON != null) {
                powerMax = lJSON.optInt("max");
                powerMin = lJSON.optInt("min");
            }

            lJSON = pJSON.optJSONObject("cadence");
            if (lJSON != null) {
                cadenceMax = lJSON.optInt("max");
                cadenceMin = lJSON.optInt("min");
            }

            lJSON = pJSON.optJSONObject("pulse");
            if (lJSON != null) {
                pulseMax = lJSON.optInt("max");
                pulseMin = lJSON.optInt("min");
            }
        }
    }
}
