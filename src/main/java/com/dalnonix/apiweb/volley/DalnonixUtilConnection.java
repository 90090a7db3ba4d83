package com.dalnonix.apiweb.volley;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DalnonixUtilConnection {

    /**
     * True when the device has an active, connected network; a null context or a missing
     * connectivity service count as offline.
     */
    public static boolean isNetworkEnabled(Context context) {
        ConnectivityManager connectivityManager = context != null ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo networkInfo = (connectivityManager != null) ? connectivityManager.getActiveNetworkInfo() : null;
        return ((networkInfo != null) && networkInfo.isConnected());
    }
}
