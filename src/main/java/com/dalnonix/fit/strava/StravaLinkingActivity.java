/*
 * Receives the redirect from Strava's authorize page, shows a spinning image while it works and
 * turns the result into a call on the shared StravaAuthManager. When the redirect query has a
 * non-empty code, one of two things happens. If the tokenExchangeEnabled flag is true, it stores
 * the code and reports success straight away; otherwise it runs a StravaTokenTask to exchange the
 * code for tokens and stores those. Each other branch, including a missing intent, missing data or
 * an error, notifies the listener and calls finish() directly; the token-exchange branch leaves
 * that to the task's callbacks.
 */
package com.dalnonix.fit.strava;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import org.json.JSONObject;

import callback.StravaTokenCallback;
import com.dalnonix.fitness.R;
import task.StravaTokenTask;

public class StravaLinkingActivity extends AppCompatActivity {

    private StravaTokenTask tokenTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strava_linking);


        AppCompatImageView pgIv = (AppCompatImageView) findViewById(R.id.loadingImage);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        pgIv.startAnimation(animation);
        if (getIntent()!=null){
            Uri data = getIntent().getData();
            if (data != null){
                // The query carries the authorization code, so it is left out of the log
                Log.v("DALNONIX_FIT", "Respuesta: " + data.getScheme() + "://" + data.getAuthority() + data.getPath());
                try{
                    if (!TextUtils.isEmpty(data.getQueryParameter("code"))) {

                        // When this resource flag is true, only the code is kept and the token
                        // exchange is skipped; when it is false, the exchange runs here.
                        boolean tokenExc = getResources().getBoolean(R.bool.tokenExchangeEnabled);

                        if (tokenExc){

                            StravaAuthManager.getInstance().storeCode(this, data.getQueryParameter("code"));
                            StravaAuthManager.getInstance().notifyConnected();
                            finish();
                        }else{

                            // Any task this activity already holds is cancelled before a new one
                            // is made, so only one exchange runs per activity.
                            if (tokenTask!=null){
                                tokenTask.cancel(true);
                                tokenTask = null;
                            }

                            tokenTask = new StravaTokenTask(new StravaTokenCallback<String>(){
                                @Override
                                public void onError(String data, int error) {
                                    Log.e("DALNONIX_FIT", "Error Strava en token exchange: " + error);

                                    StravaAuthManager.getInstance().notifyConnectedError(null);
                                    finish();
                                }

                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        // Missing fields become empty strings or -1. The tokens
                                        // are stored first and then read back, so success is
                                        // reported only if both tokens came back non-empty.
                                        JSONObject object = new JSONObject(data);
                                        String accessToken = object.optString("access_token" , "");
                                        String refreshToken = object.optString("refresh_token" , "");
                                        long expiresAt = object.optLong("expires_at" , -1);

                                        StravaAuthManager.getInstance().storeTokens(StravaLinkingActivity.this, accessToken, refreshToken, expiresAt);

                                        if (StravaAuthManager.getInstance().hasStoredTokens(StravaLinkingActivity.this)) {

                                            StravaAuthManager.getInstance().notifyConnected();
                                        } else {

                                            StravaAuthManager.getInstance().notifyConnectedError("Strava no ha enviado los parametros correctos...");
                                        }

                                    } catch (Exception e) {
                                        // A body that is not valid JSON lands here and reports an
                                        // error with no message; finish() below runs in both
                                        // cases.
                                        e.printStackTrace();

                                        StravaAuthManager.getInstance().notifyConnectedError(null);
                                    }
                                    finish();
                                }
                            });

                            // The token endpoint, client id and secret come from string resources;
                            // the code from the redirect is sent with the authorization_code
                            // grant.
                            tokenTask.setUrl(getString(R.string.strava_token_url));

                            tokenTask.setClientId(getString(R.string.clientId));
                            tokenTask.setClientSecret(getString(R.string.clientSecret));
                            tokenTask.setCode(data.getQueryParameter("code"));
                            tokenTask.setGrantType("authorization_code");

                            // Runs on the shared thread pool so the request stays off the main
                            // thread; the callbacks above close the activity.
                            tokenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                    } else {
                        Log.e("DALNONIX_FIT", "Error Strava code parameter empty...");

                        // Without a code, Strava's error query parameter is passed on when present
                        // and non-empty; otherwise the error is null.
                        String error = null;
                        if (!TextUtils.isEmpty(data.getQueryParameter("error"))) {
                            error = data.getQueryParameter("error");
                        }
                        StravaAuthManager.getInstance().notifyConnectedError(error);
                        finish();
                    }
                }
                catch (Exception ex){
                    Log.e("DALNONIX_FIT", "Error Strava code: " + ex);

                    // Reading the error parameter is tried on its own; if that also throws, the
                    // listener still gets a null error.
                    try {
                        StravaAuthManager.getInstance().notifyConnectedError(data.getQueryParameter("error"));
                    }catch (Exception ex2){
                        Log.e("DALNONIX_FIT", "Error Strava error parameter: " + ex);
                        StravaAuthManager.getInstance().notifyConnectedError(null);
                    }

                    finish();
                }

            }else{
                Log.e("DALNONIX_FIT", "No se ha pasado un uri para obtener los datos..." );

                StravaAuthManager.getInstance().notifyConnectedError(null);

                finish();
            }
        }else{
            Log.e("DALNONIX_FIT", "No hay un intent para obtener el data..." );

            StravaAuthManager.getInstance().notifyConnectedError(null);

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored while linking
    }

}
