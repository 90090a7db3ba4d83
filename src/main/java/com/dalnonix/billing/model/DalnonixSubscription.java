/*
 * Holds one subscription record as sent by the billing server and converts it to and from JSON.
 * The package-private JSON constructor fills each field, turning absent keys or JSON nulls into
 * Java null and parsing timestamps with one fixed pattern. toJson writes the same keys back with
 * the same pattern, and toString returns that JSON text. Only three getters are public, so code
 * outside the package reads just the start date, next renewal date and origin.
 */
package com.dalnonix.billing.model;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DalnonixSubscription implements Serializable {


    /**
     * Each String field is null when its key was missing or JSON null; otherwise it holds
     * optString's text, so a numeric value such as 5 is stored as "5".
     */
    private String id;
    private String external_id;
    private String status;
    private String origin;
    private String user_id;
    private String plan_id;
    /**
     * Each Date field stays null when its key is absent or null, or when its text fails to parse.
     */
    private Date begins_at;
    private Date next_renewal_at;
    private Date user_canceled_at;
    private Date grace_period_began_at;
    private Date canceled_at;
    private String offer_id;
    private String offer_type;
    private Date offer_ends_at;
    private Date created_at;
    private Date updated_at;


    /**
     * Sets no field, so toJson on such an object returns an empty JSON object.
     */
    public DalnonixSubscription(){
    }

    //region getters


    public Date getBegins_at() {
        return begins_at;
    }

    public Date getNext_renewal_at() {
        return next_renewal_at;
    }

    public String getOrigin() {
        return origin;
    }

    //endregion

    JSONObject toJson(){
        JSONObject jDalnonixSubscription = new JSONObject();
        try {
            // The same pattern as the JSON constructor, so output can be read back by it;
            // milliseconds are not written, so a round trip keeps times only to the second.
            SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // put with a null value removes the key rather than writing JSON null, so null string
            // fields are left out just as the null dates are skipped by their checks.
            jDalnonixSubscription.put("id", id);
            jDalnonixSubscription.put("external_id", external_id);
            jDalnonixSubscription.put("status", status);
            jDalnonixSubscription.put("origin", origin);
            jDalnonixSubscription.put("user_id", user_id);
            jDalnonixSubscription.put("plan_id", plan_id);
            if (begins_at != null) {
                jDalnonixSubscription.put("begins_at", iso8601Format.format(begins_at));
            }
            if (next_renewal_at != null) {
                jDalnonixSubscription.put("next_renewal_at", iso8601Format.format(next_renewal_at));
            }
            if (user_canceled_at != null) {
                jDalnonixSubscription.put("user_canceled_at", iso8601Format.format(user_canceled_at));
            }
            if (grace_period_began_at != null) {
                jDalnonixSubscription.put("grace_period_began_at", iso8601Format.format(grace_period_began_at));
            }
            if (canceled_at != null) {
                jDalnonixSubscription.put("canceled_at", iso8601Format.format(canceled_at));
            }
            jDalnonixSubscription.put("offer_id", offer_id);
            jDalnonixSubscription.put("offer_type", offer_type);
            if (offer_ends_at != null) {
                jDalnonixSubscription.put("offer_ends_at", iso8601Format.format(offer_ends_at));
            }
            if (created_at != null) {
                jDalnonixSubscription.put("created_at", iso8601Format.format(created_at));
            }
            if (updated_at != null) {
                jDalnonixSubscription.put("updated_at", iso8601Format.format(updated_at));
            }
        }
        catch (Exception e){
            // Any exception is only printed, and the object filled so far is still returned, so
            // the method never throws to its caller.
            e.printStackTrace();
        }
        return jDalnonixSubscription;
    }


    @Override
    public String toString() {
        // Builds fresh JSON on every call, so the text always reflects the current field values.
        return toJson().toString();
    }

    /**
     * Package-private so DalnonixInfoSubscription can build entries from the server array; a null
     * argument leaves every field null, the same as the no-argument constructor.
     */
    DalnonixSubscription(JSONObject jSubscription) {
        if (jSubscription != null) {
            // Parsing uses the device's default time zone, since the pattern has no zone field.
            SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            id = jSubscription.isNull("id")? null: jSubscription.optString("id");
            external_id = jSubscription.isNull("external_id")? null: jSubscription.optString("external_id");
            status = jSubscription.isNull("status")? null: jSubscription.optString("status");
            origin = jSubscription.isNull("origin")? null: jSubscription.optString("origin");
            user_id = jSubscription.isNull("user_id")? null: jSubscription.optString("user_id");
            plan_id = jSubscription.isNull("plan_id")? null: jSubscription.optString("plan_id");
            if (!jSubscription.isNull("begins_at")) {
                try {
                    // DateFormat.parse need not consume the whole text, so a value ending in
                    // fractional seconds and a 'Z' still parses, with that suffix ignored and the
                    // time read as local. A failure is caught per field, logged, and leaves only
                    // that date null while later fields are still read.
                    begins_at = iso8601Format.parse(jSubscription.optString("begins_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: begins_at");
                }
            }
            if (!jSubscription.isNull("next_renewal_at")) {
                try {
                    next_renewal_at = iso8601Format.parse(jSubscription.optString("next_renewal_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: next_renewal_at");
                }
            }
            if (!jSubscription.isNull("user_canceled_at")) {
                try {
                    user_canceled_at = iso8601Format.parse(jSubscription.optString("user_canceled_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: user_canceled_at");
                }
            }
            if (!jSubscription.isNull("grace_period_began_at")) {
                try {
                    grace_period_began_at = iso8601Format.parse(jSubscription.optString("grace_period_began_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: grace_period_began_at");
                }
            }
            if (!jSubscription.isNull("canceled_at")) {
                try {
                    canceled_at = iso8601Format.parse(jSubscription.optString("canceled_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: canceled_at");
                }
            }
            // The offer strings follow the same null rule as the other string fields.
            offer_id = jSubscription.isNull("offer_id")? null: jSubscription.optString("offer_id");
            offer_type = jSubscription.isNull("offer_type")? null: jSubscription.optString("offer_type");
            if (!jSubscription.isNull("offer_ends_at")) {
                try {
                    offer_ends_at = iso8601Format.parse(jSubscription.optString("offer_ends_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: offer_ends_at");
                }
            }
            if (!jSubscription.isNull("created_at")) {
                try {
                    created_at = iso8601Format.parse(jSubscription.optString("created_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: created_at");
                }
            }
            if (!jSubscription.isNull("updated_at")) {
                try {
                    updated_at = iso8601Format.parse(jSubscription.optString("updated_at"));
                } catch (Exception e) {
                    Log.e("DALNONIX_BILLING", "No se puede parsear: updated_at");
                }
            }
        }
    }
}
