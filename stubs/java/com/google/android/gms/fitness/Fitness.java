/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for com.google.android.gms.fitness.Fitness. The clients keep the sessions in this
 * process (a local store in place of the Google Fit service).
 */
public class Fitness {

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient();
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient();
    }
}
