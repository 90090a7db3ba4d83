/*
 * Keeps named query options in a map keyed by option name, each option being a value plus an
 * optional candidate list, and turns the values into a query-string fragment. The put and remove
 * methods return the same instance so calls can be chained. Each of them re-creates the map when
 * clearAll has set it to null, so the object stays usable after clearing.
 */
package com.dalnonix.apiweb.fitness.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DalnonixClaseFitnessOptions implements Serializable {
    private HashMap<String,Options> dataQuery;
    public DalnonixClaseFitnessOptions() {
        dataQuery = new HashMap<>();
    }

    /**
     * Drops the map itself, not just its entries. Until a put or remove makes a new map, the
     * getters fall back to 0, an empty list, null or an empty string.
     */
    public void clearAll(){
        if(dataQuery!=null){
            dataQuery.clear();
            dataQuery = null;
        }
    }

    public int getCount(){
        return dataQuery!=null?dataQuery.size():0;
    }

    /**
     * Returns a new list, so changing it leaves the stored options alone. Key order follows the
     * HashMap and is not fixed.
     */
    public ArrayList<String> getKeys(){
        ArrayList<String> lListReturn = new ArrayList<>();
        if(dataQuery!=null){
            lListReturn = new ArrayList<>(dataQuery.keySet());
        }
        return lListReturn;
    }

    /**
     * Null, empty and unknown keys all give null.
     */
    public Options getOption(String key){
        Options lReturn = null;
        if(!TextUtils.isEmpty(key)
            &&dataQuery!=null
            && dataQuery.containsKey(key)){
            lReturn = dataQuery.get(key);
        }
        return lReturn;
    }

    /**
     * Every pair is preceded by "&", so the result starts with it. For example, option "level"
     * with value "3" gives "&level=3". A null value is appended as the text "null".
     */
    public String getQuery(){
        StringBuilder lDataReturn= new StringBuilder();
        if(dataQuery!=null&&dataQuery.size()>0){
            for(String key:dataQuery.keySet()){
                lDataReturn.append("&");
                lDataReturn.append(key);
                lDataReturn.append("=");
                lDataReturn.append(dataQuery.get(key).getValue());
            }
        }
        return lDataReturn.toString();
    }

    public DalnonixClaseFitnessOptions putOptionCandidates(String key, ArrayList pCandidates){
        if(dataQuery==null){
            dataQuery = new HashMap<>();
        }
        if(!TextUtils.isEmpty(key)){
            Options lDataOption;
            // Reusing an existing entry keeps its value when only candidates are set, and keeps
            // its candidates in putOptionValue.
            if(dataQuery.containsKey(key)){
                lDataOption = dataQuery.get(key);
            }else{
                lDataOption = new Options();
            }
            lDataOption.setCandidates(pCandidates);
            dataQuery.put(key,lDataOption);
        }
        return this;
    }

    public DalnonixClaseFitnessOptions putOptionValue(String key, String value){
        if(dataQuery==null){
            dataQuery = new HashMap<>();
        }
        if(!TextUtils.isEmpty(key)){
            Options lDataOption;
            if(dataQuery.containsKey(key)){
                lDataOption = dataQuery.get(key);
            }else{
                lDataOption = new Options();
            }
            lDataOption.setValue(value);
            dataQuery.put(key,lDataOption);
        }
        return this;
    }

    public DalnonixClaseFitnessOptions removeOption(String key){
        if(dataQuery==null){
            dataQuery = new HashMap<>();
        }
        if(!TextUtils.isEmpty(key)){
            dataQuery.remove(key);
        }
        return this;
    }


    /**
     * As a non-static inner class, each Options keeps a reference to its outer instance, so
     * serializing an Options also serializes that instance.
     */
    public class Options implements Serializable{
        private String value;
        private ArrayList candidates;

        public ArrayList getCandidates() {
            return candidates;
        }

        public String getValue() {
            return value;
        }

        public void setCandidates(ArrayList candidates) {
            this.candidates = candidates;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
