/*
 * Models one fitness class as returned by the API: descriptive text and URLs, timing and rating
 * numbers, the instructor and an ordered list of blocks. The JSONObject constructor reads the flat
 * fields, the nested instructor object and the blocks array. toJson writes the same layout back,
 * rebuilding the instructor object and asking each block for its own JSON. DalnonixActivityFitness
 * nests it under its fitnessClass key and uses both directions.
 */
package com.dalnonix.apiweb.fitness.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DalnonixClaseFitness implements Serializable {

    /**
     * After JSON parsing these hold "" for missing keys. The exception is the three instructor
     * fields, which stay null when there is no instructor object.
     */
    private String uuid, title, description, bigThumbnailUrl, smallThumbnailUrl, classType, subscriptionType, language, polyline, jsonUrl, videoUrl, instructorName, instructorUUID, instructorAvatar;
    /**
     * Missing keys parse as 0.
     */
    private long duration, lastDateDone, creationDate;
    private int level, indexOrder, rate, rateCount, tss, trainingType;
    /**
     * Stored as a float although it is parsed and written as a double; see toJson for what the
     * widening does to the written value.
     */
    private float intensityFactor;

    /**
     * Kept in server order; each block converts itself to and from JSON.
     */
    private ArrayList<DalnonixClaseFitnessBloque> blocks;

    public DalnonixClaseFitness() {
        // A new empty object therefore has an empty block list, and toJson writes an empty blocks
        // array for it.
        blocks = new ArrayList<>();
    }

    public String getUuid() {
        return uuid;
    }
    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public String getBigThumbnailUrl() {
        return bigThumbnailUrl;
    }
    public String getSmallThumbnailUrl() {
        return smallThumbnailUrl;
    }
    public String getClassType() {
        return classType;
    }
    public String getSubscriptionType() {
        return subscriptionType;
    }
    public String getLanguage() {
        return language;
    }
    public String getPolyline() {
        return polyline;
    }
    public String getJsonUrl() {
        return jsonUrl;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public long getDuration() {
        return duration;
    }
    public int getLevel() {
        return level;
    }
    public int getRate() {
        return rate;
    }
    public int getRateCount() {
        return rateCount;
    }
    public String getInstructorName() {
        return instructorName;
    }
    public String getInstructorUUID() {
        return instructorUUID;
    }
    public String getInstructorAvatar() {
        return instructorAvatar;
    }
    public int getTss() {
        return tss;
    }
    public float getIntensityFactor() {
        return intensityFactor;
    }
    public int getTrainingType() {
        return trainingType;
    }
    public ArrayList<DalnonixClaseFitnessBloque> getBlocks() {
        return blocks;
    }

    /** MÉTODO PARA PASAR LA CLASE DE FITNESS A UN JSON **/
    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        // put drops null strings from the output, so an unset description simply has no key.
        try {
            jsonObject.put("uuid", uuid);
            jsonObject.put("title", title);
            jsonObject.put("description", description);
            jsonObject.put("duration", duration);
            jsonObject.put("subscriptionType", subscriptionType);
            jsonObject.put("classType", classType);
            jsonObject.put("level", level);
            jsonObject.put("language", language);
            jsonObject.put("polyline", polyline);
            jsonObject.put("smallThumbnailUrl", smallThumbnailUrl);
            jsonObject.put("bigThumbnailUrl", bigThumbnailUrl);
            jsonObject.put("indexOrder", indexOrder);
            jsonObject.put("rate", rate);
            jsonObject.put("rateCount", rateCount);
            jsonObject.put("lastDateDone", lastDateDone);
            jsonObject.put("creationDate", creationDate);
            jsonObject.put("videoUrl", videoUrl);
            jsonObject.put("jsonUrl", jsonUrl);
            jsonObject.put("tss", tss);
            // The float widens to double on its way into JSON, so 0.85f is written as
            // 0.8500000238418579.
            jsonObject.put("intensityFactor", intensityFactor);
            jsonObject.put("trainingType", trainingType);
            //Instructor
            JSONObject jsonInstructor = new JSONObject();
            jsonInstructor.put("uuid", instructorUUID);
            jsonInstructor.put("name", instructorName);
            jsonInstructor.put("avatarUrl", instructorAvatar);
            // instructor is always written, as {} when none of its three fields is set.
            jsonObject.put("instructor", jsonInstructor);
            //Bloques
            JSONArray jsonArrayBlocks = new JSONArray();
            for (DalnonixClaseFitnessBloque dalnonixClaseFitnessBloque : blocks){
                // Blocks are written in list order, one JSON value per block from its toJSON.
                jsonArrayBlocks.put(dalnonixClaseFitnessBloque.toJSON());
            }
            jsonObject.put("blocks", jsonArrayBlocks);
        } catch (Exception e){
            // Failures are printed, and the object built so far is returned.
            e.printStackTrace();
        }

        return jsonObject;
    }
    /** CONSTRUCTOR CON JSON PARA CREAR UNA CLASE DE FITNESS (JSON DEVUELTO POR LA API DALNONIX) **/
    public DalnonixClaseFitness(JSONObject jsonObject){
        // A null JSONObject leaves every field at its default. That includes blocks, which stays
        // null because this constructor skips the no-argument constructor's initialization.
        if(jsonObject!=null){
            // Datos de la clase
            uuid = jsonObject.optString("uuid");
            title = jsonObject.optString("title");
            description = jsonObject.optString("description");
            // optLong and optInt without a fallback return 0 for a missing or non-numeric key.
            duration = jsonObject.optLong("duration");
            // A missing subscriptionType falls back to "PREMIUM" and a missing classType to
            // "NORMAL".
            subscriptionType = jsonObject.optString("subscriptionType", "PREMIUM");
            classType = jsonObject.optString("classType", "NORMAL");
            level = jsonObject.optInt("level");
            language = jsonObject.optString("language");
            polyline = jsonObject.optString("polyline");
            smallThumbnailUrl = jsonObject.optString("smallThumbnailUrl");
            bigThumbnailUrl = jsonObject.optString("bigThumbnailUrl");
            jsonUrl = jsonObject.optString("jsonUrl");
            indexOrder = jsonObject.optInt("indexOrder");
            rateCount = jsonObject.optInt("rateCount");
            rate = jsonObject.optInt("rate");
            lastDateDone = jsonObject.optLong("lastDateDone");
            creationDate = jsonObject.optLong("creationDate");
            videoUrl = jsonObject.optString("videoUrl");
            tss = jsonObject.optInt("tss");
            // optDouble is given a fallback of 0 so an absent key does not yield NaN.
            intensityFactor = (float) jsonObject.optDouble("intensityFactor", 0);
            trainingType = jsonObject.optInt("trainingType");
            // Datos del instructor
            JSONObject jsonInstructor = jsonObject.optJSONObject("instructor");
            if (jsonInstructor!=null) {
                instructorName = jsonInstructor.optString("name");
                instructorUUID = jsonInstructor.optString("uuid");
                instructorAvatar = jsonInstructor.optString("avatarUrl");
            }
            // Datos de los bloques
            blocks = new ArrayList<>();
            try {
                JSONArray jsonArray = jsonObject.optJSONArray("blocks");
                if (jsonArray!=null) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws for an entry that is not an object, and the catch
                        // below then ends the loop. Blocks parsed so far are kept and the rest are
                        // dropped, so [b0, b1, 5, b3] yields two blocks.
                        DalnonixClaseFitnessBloque dalnonixClaseFitnessBloque = new DalnonixClaseFitnessBloque(jsonArray.getJSONObject(i));
                        blocks.add(dalnonixClaseFitnessBloque);
                    }
                }
            } catch (Exception e){
                // Only logged; the class itself is still built with its other fields.
                Log.e("DALNONIX_API_WEB_LIB", "ERROR al intentar obtener los bloques de la clase...");
            }
        }
    }
}
