package com.dalnonix.apiweb.fitness.connections.thirdparties;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase que relizará la petición de la información acerca de los terceros en un hilo
 * separado de la jerarquía principal, para peticiones contra la API.
 */
public class ThirdpartiesInfoTaskDalnonixApi extends c<ArrayList<String>> {
    /// Access Token
    private String accessToken = null;

    /**
     * Constructor de la clase
     *
     * @param url URL a la que se conectar
     * @param accessToken Access Token para realizar la petición
     * @param delegate Callback a invocar con el resultado
     */
    public ThirdpartiesInfoTaskDalnonixApi(String url, String accessToken, ConnectionResponseListener<ArrayList<String>> delegate)
    {
        super(url, delegate);

        this.accessToken = accessToken;
    }

    @Override
    protected b_2<ArrayList<String>> doInBackground(Object... params) {
        // Connecting to the API
        b_2<ArrayList<String>> responseDalnonix = null;
        try {
            initConnection();

            setRequestMethod(false, "GET");

            addHeader("Accept", "application/json");
            addHeader("Authorization", "Bearer " + accessToken);

            //call to dalnonix server
            int status = getResponseCode();
            // Created only after a status is read, so any earlier exception makes the method
            // return null.
            responseDalnonix = new b_2<>();
            responseDalnonix.a(status);
            if (isResponseCodeOk(status)) {

                ArrayList<String> jsonRemoteArrayMessage = new ArrayList<>();

                // A body that is not a JSON array is caught here. The list built so far, possibly
                // empty, is still returned with the status.
                try {

                    String jsonRemoteMessage = getResponseString(status);

                    Log.v("DALNONIX_API_WEB_LIB", jsonRemoteMessage);

                    JSONArray jsonArray = new JSONArray(jsonRemoteMessage);
                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                        // Each element is taken as its string form, so numbers or objects in the
                        // array become text.
                        jsonRemoteArrayMessage.add(jsonArray.optString(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                responseDalnonix.a(jsonRemoteArrayMessage);

            } else {

                String jsonRemoteMessage = getResponseString(status);

                Log.e("DALNONIX_API_WEB_LIB", jsonRemoteMessage);
                // An error body that is not a JSON object throws into the outer catch with no
                // message set. The default text is used only when "description" is missing.
                JSONObject jsonObjectError = new JSONObject(jsonRemoteMessage);
                String message = jsonObjectError.optString("description", "Code: " + status + ". No message to get networks.");
                responseDalnonix.a(message);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally {
            closeConnection(); // End Connection
        }
        return responseDalnonix;
    }
}
