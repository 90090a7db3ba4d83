/*
 * Models one recorded fitness activity: user metrics, class identity, results, devices used,
 * hardware details, a list of timed samples and optionally the full class. toJson writes these
 * fields in the API's JSON layout, nesting os, version and model under hardwareInfo and letting
 * each sample and the class produce their own JSON. The JSONObject constructor reads the same
 * layout back. The two are not exact mirrors: activityUrl is read but never written, and strings
 * missing from parsed JSON become empty strings rather than null. Points, uploadTime, softwareInfo
 * and the hardware fields have setters but are read back out only by toJson.
 */
package com.dalnonix.apiweb.fitness.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DalnonixActivityFitness implements Serializable {

    //Datos del usuario
    private String userUuid;
    /**
     * Both default to 0, and the JSON constructor also uses 0 when a key is missing or not
     * numeric.
     */
    private double userUpf, userHRMax;
    //Datos de la clase
    private String activityUuid, activityUrl, classUuid, className, classType, classMode;
    /**
     * All three default to 0, both on an empty object and when the key is missing from parsed
     * JSON.
     */
    private long classDuration, uploadTime, startTime;
    //Datos de la actividad
    private int percentAchieved, ftpAchieved, points, calories, rating;
    /**
     * Written with put(double), which throws for NaN or infinite values; see toJson for what
     * happens then.
     */
    private double intensityFactor;
    //Dispositivos que usó en la actividad
    private String powerDevice, cadenceDevice, pulseDevice, softwareInfo, hardwareOS, hardwareVersion, hardwareModel;
    //Datos de las muestras
    private long sampleTime;
    /**
     * Each element becomes one entry of the samples JSON array, and element order is kept in both
     * directions.
     */
    private ArrayList<DalnonixActivitySampleFitness> samples;
    //Clase completa
    private DalnonixClaseFitness fitnessClass;

    /** CONSTRUCTOR PARA INICIALIZAR LA CLASE **/
    public DalnonixActivityFitness() {
        // Starts with an empty list, so getSamples on a freshly built object returns an empty list
        // rather than null, and toJson writes an empty samples array.
        samples = new ArrayList<>();
    }

    /** GETTERS DE LA CLASE **/
    public String getUserUuid() {
        return userUuid;
    }
    public double getUserUpf() {
        return userUpf;
    }
    public double getUserHRMax() {
        return userHRMax;
    }
    public String getActivityUuid() {
        return activityUuid;
    }
    public String getActivityUrl() {
        return activityUrl;
    }
    public String getClassUuid() {
        return classUuid;
    }
    public String getClassName() {
        return className;
    }
    public String getClassType() {
        return classType;
    }
    public String getClassMode() {
        return classMode;
    }
    public long getClassDuration() {
        return classDuration;
    }
    public long getStartTime() {
        return startTime;
    }
    public int getPercentAchieved() {
        return percentAchieved;
    }
    public int getFtpAchieved() {
        return ftpAchieved;
    }
    public int getCalories() {
        return calories;
    }
    public double getIntensityFactor() {
        return intensityFactor;
    }
    public int getRating() {
        return rating;
    }
    public String getPowerDevice() {
        return powerDevice;
    }
    public String getCadenceDevice() {
        return cadenceDevice;
    }
    public String getPulseDevice() {
        return pulseDevice;
    }
    public ArrayList<DalnonixActivitySampleFitness> getSamples() {
        return samples;
    }
    public long getSampleTime() {
        return sampleTime;
    }
    public DalnonixClaseFitness getFitnessClass() {
        return fitnessClass;
    }
    /** SETTERS DE LA CLASE **/
    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
    public void setUserUpf(double userUpf) {
        this.userUpf = userUpf;
    }
    public void setUserHRMax(double userHRMax) {
        this.userHRMax = userHRMax;
    }
    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }
    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public void setClassType(String classType) {
        this.classType = classType;
    }
    public void setClassMode(String classMode) {
        this.classMode = classMode;
    }
    public void setClassDuration(long classDuration) {
        this.classDuration = classDuration;
    }
    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setPercentAchieved(int percentAchieved) {
        this.percentAchieved = percentAchieved;
    }
    public void setFtpAchieved(int ftpAchieved) {
        this.ftpAchieved = ftpAchieved;
    }
    public void setPoints(int points) {
        this.points = points;
    }
    public void setCalories(int calories) {
        this.calories = calories;
    }
    public void setIntensityFactor(double intensityFactor) {
        this.intensityFactor = intensityFactor;
    }
    public void setRating(int rating) {
        this.rating = rating;
    }
    public void setPowerDevice(String powerDevice) {
        this.powerDevice = powerDevice;
    }
    public void setCadenceDevice(String cadenceDevice) {
        this.cadenceDevice = cadenceDevice;
    }
    public void setPulseDevice(String pulseDevice) {
        this.pulseDevice = pulseDevice;
    }
    public void setSoftwareInfo(String softwareInfo) {
        this.softwareInfo = softwareInfo;
    }
    public void setHardwareOS(String hardwareOS) {
        this.hardwareOS = hardwareOS;
    }
    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }
    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }
    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }
    public void setSamples(ArrayList<DalnonixActivitySampleFitness> samples) {
        this.samples = samples;
    }
    public void setFitnessClass(DalnonixClaseFitness fitnessClass) {
        this.fitnessClass = fitnessClass;
    }




    /** MÉTODO PARA PASAR LA ACTIVIDAD A UN JSON **/
    public JSONObject toJson() {
        // Android's JSONObject.put removes the key when given a null value. Null fields such as an
        // unset activityUuid are therefore left out of the output instead of being written as JSON
        // null.
        JSONObject jsonObject = new JSONObject();
        // Any exception stops filling at the failing key, and the partly filled object is still
        // returned. For example, a NaN userUpf throws at its put, so the result holds only
        // userUuid.
        try {
            //Datos del usuario
            jsonObject.put("userUuid", userUuid);
            jsonObject.put("userUpf", userUpf);
            jsonObject.put("userHRMax", userHRMax);
            //Datos de la clase
            jsonObject.put("activityUuid", activityUuid);
            jsonObject.put("classUuid", classUuid);
            jsonObject.put("className", className);
            jsonObject.put("classDuration", classDuration);
            jsonObject.put("classType", classType);
            jsonObject.put("classMode", classMode);
            jsonObject.put("uploadTime", uploadTime);
            jsonObject.put("startTime", startTime);
            //Datos de la actividad
            jsonObject.put("percentAchieved", percentAchieved);
            jsonObject.put("ftpAchieved", ftpAchieved);
            jsonObject.put("points", points);
            jsonObject.put("calories", calories);
            jsonObject.put("intensityFactor", intensityFactor);
            jsonObject.put("rating", rating);
            //Dispositivos que usó en la actividad
            jsonObject.put("powerDevice", powerDevice);
            jsonObject.put("cadenceDevice", cadenceDevice);
            jsonObject.put("pulseDevice", pulseDevice);
            jsonObject.put("softwareInfo", softwareInfo);
            //Datos del hardware usado
            JSONObject jsonObjectHardwareInfo = new JSONObject();
            jsonObjectHardwareInfo.put("os", hardwareOS);
            jsonObjectHardwareInfo.put("version", hardwareVersion);
            jsonObjectHardwareInfo.put("model", hardwareModel);
            // hardwareInfo is always written, as an empty object {} when all three hardware fields
            // are null.
            jsonObject.put("hardwareInfo", jsonObjectHardwareInfo);
            //Datos de las muestras
            JSONArray jsonArraySamples = new JSONArray();
            // A null list from setSamples(null) still produces an empty samples array.
            if (samples!=null){
                for (DalnonixActivitySampleFitness sample : samples){
                    jsonArraySamples.put(sample.toJson());
                }
            }
            jsonObject.put("sampleTime", sampleTime);
            jsonObject.put("samples", jsonArraySamples);
            //Clase completa
            if (fitnessClass!=null) jsonObject.put("fitnessClass", fitnessClass.toJson());

        } catch (Exception e){
            // The error is only logged, so callers cannot tell a partial object from a complete
            // one.
            Log.e("DALNONIX_API_WEB_LIB", "Error al pasar a JSON una actividad...");
        }
        return jsonObject;
    }
    /** CONSTRUCTOR CON JSON PARA CREAR UNA ACTIVIDAD DE FITNESS (JSON DEVUELTO POR LA API DALNONIX) **/
    public DalnonixActivityFitness(JSONObject jsonObject){
        // A null JSONObject leaves every field at its Java default. That includes samples, which
        // stays null here because this constructor does not run the no-argument constructor's
        // initialization.
        if (jsonObject!=null){
            //Datos del usuario
            userUuid = jsonObject.optString("userUuid");
            userUpf = jsonObject.optDouble("userUpf", 0);
            userHRMax = jsonObject.optDouble("userHRMax", 0);
            //Datos de la clase
            activityUuid = jsonObject.optString("activityUuid");
            activityUrl = jsonObject.optString("activityUrl");
            classUuid = jsonObject.optString("classUuid");
            className = jsonObject.optString("className");
            // When the keys are missing, classType falls back to "NORMAL" and classMode to "POWER"
            // instead of the empty string.
            classType = jsonObject.optString("classType", "NORMAL");
            classMode = jsonObject.optString("classMode", "POWER");
            classDuration = jsonObject.optLong("classDuration", 0);
            uploadTime = jsonObject.optLong("uploadTime", 0);
            startTime = jsonObject.optLong("startTime", 0);
            //Datos de la actividad
            percentAchieved = jsonObject.optInt("percentAchieved", 0);
            ftpAchieved = jsonObject.optInt("ftpAchieved", 0);
            points = jsonObject.optInt("points", 0);
            calories = jsonObject.optInt("calories", 0);
            intensityFactor = jsonObject.optDouble("intensityFactor", 0);
            rating = jsonObject.optInt("rating", 0);
            //Dispositivos que usó en la actividad
            powerDevice = jsonObject.optString("powerDevice");
            cadenceDevice = jsonObject.optString("cadenceDevice");
            pulseDevice = jsonObject.optString("pulseDevice");
            softwareInfo = jsonObject.optString("softwareInfo");
            //Datos del hardware usado
            JSONObject jsonHardware = jsonObject.optJSONObject("hardwareInfo");
            if (jsonHardware!=null) {
                hardwareOS = jsonHardware.optString("os");
                hardwareVersion = jsonHardware.optString("version");
                hardwareModel = jsonHardware.optString("model");
            }
            //Datos de las muestras
            sampleTime = jsonObject.optLong("sampleTime", 0);
            // The list is rebuilt from the array, in array order.
            samples = new ArrayList<>();
            JSONArray jsonArraySamples = jsonObject.optJSONArray("samples");
            if (jsonArraySamples!=null){
                int length = jsonArraySamples.length();
                for (int i=0; i<length; i++){
                    // optJSONObject returns null for an entry that is not an object, and that null
                    // still becomes a sample. The list length therefore always equals the array
                    // length: [{...}, 5] gives two samples, the second all zero.
                    JSONObject jsonObjectSample = jsonArraySamples.optJSONObject(i);
                    samples.add(new DalnonixActivitySampleFitness(jsonObjectSample));
                }
            }
            //Clase completa
            JSONObject jsonObjectClass = jsonObject.optJSONObject("fitnessClass");
            // fitnessClass stays null when the key is missing or is not an object.
            if (jsonObjectClass!=null) fitnessClass = new DalnonixClaseFitness(jsonObjectClass);
        }
    }


}
