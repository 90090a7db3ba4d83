package com.dalnonix.apiweb.fitness.bean;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One point of an activity's sample series. When parsing, a missing value becomes 0, so zero
 * cannot be told apart from absent.
 */
public class DalnonixActivitySampleFitness implements Serializable {

    private long time;
    private int power, cadence, pulse;

    /** CONSTRUCTOR PARA INICIALIZAR LA CLASE **/
    public DalnonixActivitySampleFitness() {
    }

    /** GETTERS DE LA CLASE **/
    public long getTime() {
        return time;
    }
    public int getPower() {
        return power;
    }
    public int getCadence() {
        return cadence;
    }
    public int getPulse() {
        return pulse;
    }
    /** SETTERS DE LA CLASE **/
    public void setTime(long time) {
        this.time = time;
    }
    public void setPower(int power) {
        this.power = power;
    }
    public void setCadence(int cadence) {
        this.cadence = cadence;
    }
    public void setPulse(int pulse) {
        this.pulse = pulse;
    }


    /** MÉTODO PARA PASAR UNA MUESTRA DE LA ACTIVIDAD A UN JSON **/
    public JSONObject toJson() {
        // The keys match those read by the JSON constructor, so a sample can round-trip.
        JSONObject jsonSample = new JSONObject();
        try {
            //Datos de la muestra
            jsonSample.put("time", time);
            jsonSample.put("power", power);
            jsonSample.put("cadence", cadence);
            jsonSample.put("pulse", pulse);
        } catch (Exception e){
            Log.e("DALNONIX_API_WEB_LIB", "Error al parsear un sample de fitness...");
        }
        return jsonSample;
    }
    /** CONSTRUCTOR CON JSON PARA CREAR UNA MUESTRA DE LA ACTIVIDAD DE FITNESS (JSON DEVUELTO POR LA API DALNONIX) **/
    public DalnonixActivitySampleFitness(JSONObject jsonSample){
        // Null input yields an all-zero sample; DalnonixActivityFitness relies on this for array
        // entries that are not objects.
        if (jsonSample!=null){
            time = jsonSample.optLong("time", 0);
            power = jsonSample.optInt("power", 0);
            cadence = jsonSample.optInt("cadence", 0);
            pulse = jsonSample.optInt("pulse", 0);
        }
    }


}
