/*
 * Fetches a user's subscription info with a GET request that carries the access token as a Bearer
 * header. It runs on a background thread and parses a successful body into
 * DalnonixInfoSubscription. The inherited helpers are called in a fixed order: connection setup,
 * method and headers, response code, body, then closeConnection in finally.
 */
package com.dalnonix.billing.repository.connection;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.billing.model.DalnonixInfoSubscription;

import org.json.JSONObject;

public class BillingGetInfoDalnonixTask extends c<DalnonixInfoSubscription> {

    private String accessToken;

    public BillingGetInfoDalnonixTask(String url, String accessToken, ConnectionResponseListener<DalnonixInfoSubscription> onPostConnectionFinish){
        super(url, onPostConnectionFinish);
        this.accessToken = accessToken;
    }

    @Override
    protected b_2<DalnonixInfoSubscription> doInBackground(Object... params) {
        // Stays null if anything throws before the result object is created, so the listener can
        // receive null.
        b_2<DalnonixInfoSubscription> dalnonixPostResult = null;

        try {
            initConnection();
            setRequestMethod(false, "GET");
            addHeader("Accept", "application/json");
            addHeader("charset","utf-8");
            addHeader("Authorization", "Bearer " + this.accessToken);

            int responseCode = getResponseCode();
            dalnonixPostResult = new b_2<>();
            dalnonixPostResult.a(responseCode);

            // On a non-OK code the body text is stored instead of a parsed object. On the OK
            // branch a malformed JSON body throws into the catch, and the result already created
            // is returned without a parsed object.
            if(!isResponseCodeOk(responseCode)) {
                String result = getResponseString(responseCode);
                Log.e("DALNONIX_BILLING", result);
                dalnonixPostResult.a(result);
            }
            else {
                String result = getResponseString(responseCode);
                Log.v("DALNONIX_BILLING", result);
                DalnonixInfoSubscription userInfoSubscription = new DalnonixInfoSubscription(new JSONObject(result));
                dalnonixPostResult.a(userInfoSubscription);
            }

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs on success and on failure, so the connection is closed even when reading or
            // parsing throws.
            closeConnection();
        }
        return dalnonixPostResult;
    }
}
