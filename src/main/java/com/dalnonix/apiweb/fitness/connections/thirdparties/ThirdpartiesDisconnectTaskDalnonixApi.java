package com.dalnonix.apiweb.fitness.connections.thirdparties;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import org.json.JSONObject;

/**
 * Clase que relizará la petición de desconexión con terceros en un hilo
 * separado de la jerarquía principal, para peticiones contra la API.
 */
public class ThirdpartiesDisconnectTaskDalnonixApi extends c<String> {
    /// Access Token
    private String accessToken = null;

    /**
     * Constructor de la clase
     *
     * @param url URL a la que se conectar
     * @param accessToken Access Token para realizar la petición
     * @param delegate Callback a invocar con el resultado
     */
    public ThirdpartiesDisconnectTaskDalnonixApi(String url, String accessToken, ConnectionResponseListener<String> delegate)
    {
        super(url, delegate);

        this.accessToken = accessToken;
    }

    @Override
    protected b_2<String> doInBackground(Object... params) {
        // Connecting to the API
        // Raw type so that the result setter and the error-message setter can be told apart
        b_2 responseDalnonix = null;
        try {
            initConnection();

            // No request body is written for this DELETE, even though a JSON Content-Type header
            // is sent.
            setRequestMethod(false, "DELETE");

            addHeader("Accept", "application/json");
            addHeader("Content-Type", "application/json;charset=UTF-8");
            addHeader("Authorization", "Bearer " + accessToken);

            //call to dalnonix server
            int status = getResponseCode();
            // Created only after a status is read, so any earlier exception makes the method
            // return null.
            responseDalnonix = new b_2<>();
            responseDalnonix.a(status);
            String jsonRemoteMessage = getResponseString(status);
            if (isResponseCodeOk(status)) {

                Log.v("DALNONIX_API_WEB_LIB", jsonRemoteMessage);
                responseDalnonix.a((Object) jsonRemoteMessage);

            } else {

                Log.e("DALNONIX_API_WEB_LIB", jsonRemoteMessage);
                // An error body that is not a JSON object throws here and ends in the outer catch
                // with no message set. The default text is used only when the JSON lacks
                // "description", for example "Code: 404. No message to disconnect."
                JSONObject jsonObjectError = new JSONObject(jsonRemoteMessage);
                String message = jsonObjectError.optString("description", "Code: " + status + ". No message to disconnect.");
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
