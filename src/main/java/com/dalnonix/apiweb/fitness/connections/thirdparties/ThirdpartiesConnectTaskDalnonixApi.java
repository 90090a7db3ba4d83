package com.dalnonix.apiweb.fitness.connections.thirdparties;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import org.json.JSONObject;

/**
 * Clase que relizará la petición de conexión con terceros en un hilo
 * separado de la jerarquía principal, para peticiones contra la API.
 */
public class ThirdpartiesConnectTaskDalnonixApi extends c<String> {

    /// Access Token
    private String accessToken = null;

    /**
     * Contructor de la clase
     *
     * @param url URL a la que se conectar
     * @param accessToken Access Token para realizar la petición
     * @param delegate Callback a invocar con el resultado
     */
    public ThirdpartiesConnectTaskDalnonixApi(String url, String accessToken, ConnectionResponseListener<String> delegate)
    {
        super(url, delegate);

        this.accessToken = accessToken;
    }

    @Override
    protected b_2<String> doInBackground(Object... params) {
        // Connecting to the API
        // Raw type so that the result setter and the error-message setter can be told apart
        b_2 responseDalnonix = null;
        try
        {
            initConnection();

            setRequestMethod(false, "POST");

            addHeader("Accept", "application/json");
            addHeader("Content-Type", "application/json;charset=UTF-8");
            addHeader("Authorization", "Bearer " + accessToken);

            JSONObject jsonRequest = new JSONObject();

            if (params != null && params.length > 0) {
                // JSONObject.put with a null value stores no mapping, so a null code is left out
                // of the body rather than sent as null.
                jsonRequest.put("code", params[0]);
            }

            if (params != null && params.length > 1 && params[1] != null) {
                jsonRequest.put("redirectUri",  params[1]);
            }

            // org.json escapes "/" as "\/". This restores plain slashes, so "a\/b" goes out as
            // "a/b". The body must be written before getResponseCode, which sends the request.
            write(jsonRequest.toString().replace("\\/", "/"));


            //call to dalnonix server
            int status = getResponseCode();
            responseDalnonix = new b_2<>();
            responseDalnonix.a(status);
            // The body is read before branching, for the OK and error paths alike.
            String jsonRemoteMessage = getResponseString(status);
            if (isResponseCodeOk(status)) {

                Log.v("DALNONIX_API_WEB_LIB", jsonRemoteMessage);
                responseDalnonix.a((Object) jsonRemoteMessage);

            }else{

                Log.e("DALNONIX_API_WEB_LIB", jsonRemoteMessage);
                // An error body that is not a JSON object throws here and ends in the outer catch
                // with no message set. The default applies only when the JSON lacks "description".
                // For example, status 500 gives "Code: 500. No message to connect."
                JSONObject jsonObjectError = new JSONObject(jsonRemoteMessage);
                String message = jsonObjectError.optString("description", "Code: " + status + ". No message to connect.");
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
