/*
 * Holds one named zone with integer lower and upper limits, read from a JSONObject.
 */
package com.dalnonix.apiweb.user.bean;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class DalnonixUserZone implements Serializable {

    private String name;
    private int lowerLimit;
    private int upperLimit;

    /**
     * Reads the keys in order; if any read fails, the error is logged and later fields keep their
     * defaults, null or 0.
     */
    public DalnonixUserZone(JSONObject data){
        try {
            this.name = data.getString("name");
            this.lowerLimit = data.getInt("lowerLimit");
            this.upperLimit = data.getInt("upperLimit");
        }catch (Exception e){
            Log.e("DALNONIX_API_WEB_LIB", "Error to create DalnonixUserZone");
        }
    }

    @Override
    public String toString()
    {
        return   "BMUserPowerZone{" +
                    "name='" + name + '\'' +
                    ", lowerLimit=" + lowerLimit +
                    ", upperLimit=" + upperLimit +
                '}';
    }

}
