/*
 * Connects the app to Strava over OAuth. startAuthorization builds the authorize link from string
 * resources and opens it. The linking activity later stores the returned code or tokens through
 * storeCode or storeTokens, then reports the outcome through notifyConnected or
 * notifyConnectedError. Callers read the saved state back with getStoredCode, getStoredTokens and
 * hasStoredTokens. Everything goes through one lazily created instance, so a listener set with
 * setListener receives the events raised by the activity.
 */
package com.dalnonix.fit.strava;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.dalnonix.fitness.R;

/**
 * Process-wide holder for the Strava link. It builds the authorize request, keeps the code and
 * tokens in the "preferences_dalnonix_fit_lib" preferences and forwards results to one listener.
 */
public class StravaAuthManager {

    private static StravaAuthManager instance;

    private ConnectionListener listener;

    public interface ConnectionListener {
        void onConnected();
        void onConnectedError(String error);
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static StravaAuthManager getInstance(){
        if(instance == null)
            instance = new StravaAuthManager();

        return instance;
    }

    private StravaAuthManager(){

    }

    public void startAuthorization(Context context) {
        // The redirect target is scheme, "://", host and path concatenated from resources; no
        // slash is added, so the path resource must carry its own leading slash.
        String redirectUri = "" + context.getString(R.string.scheme) + "://" + context.getString(R.string.host) + context.getString(R.string.path);
        launchAuthorizeIntent(
                context,
                context.getString(R.string.clientId),
                redirectUri,
                context.getString(R.string.responseType),
                context.getString(R.string.approvalPrompt),
                context.getString(R.string.scope));
    }

    /**
     * Same as startAuthorization, but with the caller's client id in place of the clientId
     * resource.
     */
    public void startAuthorizationWithClientId(Context context, String clientId) {
        launchAuthorizeIntent(
                context,
                clientId,
                "" + context.getString(R.string.scheme) + "://" + context.getString(R.string.host) + context.getString(R.string.path),
                context.getString(R.string.responseType),
                context.getString(R.string.approvalPrompt),
                context.getString(R.string.scope));
    }

    public void launchAuthorizeIntent(Context context, String clientId, String redirectUri, String responseType, String approvalPrompt, String scope) {
        // Each value is URL-encoded as a query parameter of Strava's mobile authorize endpoint,
        // and the view intent lets the system pick the app or browser that handles it.
        Uri uri = Uri.parse("https://www.strava.com/oauth/mobile/authorize").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("response_type", responseType)
                .appendQueryParameter("approval_prompt", approvalPrompt)
                .appendQueryParameter("scope", scope)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(intent);
    }

    public String getStoredCode(Context context) {
        SharedPreferences preferences = null;

        preferences = context.getSharedPreferences("preferences_dalnonix_fit_lib", Context.MODE_PRIVATE);

        if (preferences != null) {
            try {

                // Returns an empty string when no code was stored; null comes back only if reading
                // failed.
                return preferences.getString("code", "");

            } catch (Exception ex) {
                Log.e("DALNONIX_FIT", "No se pueden obtener el code de strava: " + ex);
            }
        }

        return null;
    }

    public JSONObject getStoredTokens(Context context){
        // Always returns an object; absent values read as empty strings and an expires_at of -1.
        JSONObject object = new JSONObject();

        SharedPreferences preferences = context.getSharedPreferences("preferences_dalnonix_fit_lib", Context.MODE_PRIVATE);

        if (preferences!=null){
            try {
                object.put("access_token", preferences.getString("accessToken", ""));
                object.put("refresh_token", preferences.getString("refreshToken", ""));
                object.put("expires_at", preferences.getLong("expires_at", -1));

            } catch (Exception ex) {
                Log.e("DALNONIX_FIT", "No se pueden obtener los permisos de strava: " + ex);
            }
        }

        return object;
    }

    public boolean hasStoredTokens(Context context) {
        JSONObject tokens = getStoredTokens(context);

        // Linked means both tokens are non-empty; expires_at is not checked here.
        if (TextUtils.isEmpty(tokens.optString("refresh_token", "")) || TextUtils.isEmpty(tokens.optString("access_token", ""))){
            return false;
        }
        return true;
    }

    void storeCode(Context context, String code){
        SharedPreferences preferences = context.getSharedPreferences("preferences_dalnonix_fit_lib", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("code", code);

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after sees the new value.
            editor.apply();
        }
    }

    /**
     * Without a listener the notification is dropped.
     */
    void notifyConnected(){
        if (listener!=null)
            listener.onConnected();
    }

    void notifyConnectedError(String error){
        if (listener!=null)
            listener.onConnectedError(error);
    }

    void storeTokens(Context context, String accessToken, String refreshToken, long expiresAt){
        SharedPreferences preferences = context.getSharedPreferences("preferences_dalnonix_fit_lib", Context.MODE_PRIVATE);
        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("accessToken", accessToken);
            editor.putString("refreshToken", refreshToken);
            // These keys differ from the JSON names that getStoredTokens returns (accessToken vs
            // access_token), so both methods must change together.
            editor.putLong("expires_at", expiresAt);

            editor.apply();
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null silences
     * notifications.
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

}
