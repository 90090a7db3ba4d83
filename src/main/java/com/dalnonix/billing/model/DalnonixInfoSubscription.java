/*
 * Builds the list of subscriptions from the billing server's JSON reply. The JSON constructor
 * walks the "subscriptions" array and turns each entry into a DalnonixSubscription. The
 * no-argument constructor gives an empty list. getSubscriptions exposes the list. A reply without
 * the array still yields an empty list, and only a null JSON object leaves the list null.
 */
package com.dalnonix.billing.model;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DalnonixInfoSubscription implements Serializable {

    private ArrayList<DalnonixSubscription> subscriptions;

    public DalnonixInfoSubscription(){
        subscriptions = new ArrayList<>();
    }

    /**
     * @param jUserInfo each variable from json to object
     */
    public DalnonixInfoSubscription(JSONObject jUserInfo) {
        // A null argument skips all parsing and leaves subscriptions null, unlike the no-argument
        // constructor, which starts with an empty list.
        if (jUserInfo != null) {
            // The pattern needs a space between date and time and carries no zone, so a timestamp
            // written with a 'T' separator throws here and is only logged.
            SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            JSONObject jUser = jUserInfo.optJSONObject("user");
            if (jUser != null) {
                // Los datos del usuario se leen pero no se guardan
                if (!jUser.isNull("id")) {
                    jUser.optString("id");
                }
                if (!jUser.isNull("email")) {
                    jUser.optString("email");
                }
                if (!jUser.isNull("name")) {
                    jUser.optString("name");
                }
                if (!jUser.isNull("lastname")) {
                    jUser.optString("lastname");
                }
                if (!jUser.isNull("external_id")) {
                    jUser.optString("external_id");
                }
                if (!jUser.isNull("keycloak_id")) {
                    jUser.optString("keycloak_id");
                }
                if (!jUser.isNull("locale")) {
                    jUser.optString("locale");
                }
                if (!jUser.isNull("created_at")) {
                    try {
                        iso8601Format.parse(jUser.optString("created_at"));
                    } catch (Exception e) {
                        Log.e("DALNONIX_BILLING", "No se puede parsear: created_at");
                    }
                }
                if (!jUser.isNull("updated_at")) {
                    try {
                        iso8601Format.parse(jUser.optString("updated_at"));
                    } catch (Exception e) {
                        Log.e("DALNONIX_BILLING", "No se puede parsear: updated_at");
                    }
                }
            }
            // The list is created before the array is looked up, so a reply whose "subscriptions"
            // key is missing or null still leaves an empty list, never null.
            subscriptions = new ArrayList<>();
            JSONArray jSubscriptions = jUserInfo.optJSONArray("subscriptions");
            if (jSubscriptions != null) {
                // optJSONObject returns null for a slot that is not an object, and the
                // DalnonixSubscription constructor then sets no fields, so such a slot still adds
                // one element with every field null.
                for (int i = 0, numSubsciptions = jSubscriptions.length(); i < numSubsciptions; i++) {
                    subscriptions.add (new DalnonixSubscription(jSubscriptions.optJSONObject(i)));
                }
            }
            jUserInfo.optBoolean("hasTrial");
            jUserInfo.optBoolean("hadTrial");
        }
    }

    //region setters & getters

    public ArrayList<DalnonixSubscription> getSubscriptions() {
        return subscriptions;
    }

    //endregion

}
