package com.dalnonix.apiweb.fitness.connections.classes;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;

import org.json.JSONObject;

/**
 * Clase que relizará la petición de obtención de la clase detalle en un hilo
 * separado de la jerarquía principal, para peticiones contra la API.
 */
public class ClaseDetalleTaskDalnonixApi extends c<DalnonixClaseFitness>
{

    /**
     * Constructor
     *
     * @param url URL a la que se conectar
     * @param delegate Objeto que definirá la funcionalidad para los resultados obtenidos del servidor
     */
    public ClaseDetalleTaskDalnonixApi(String url, ConnectionResponseListener<DalnonixClaseFitness> delegate)
    {
        super(url, delegate);
    }

    @Override
    protected b_2<DalnonixClaseFitness> doInBackground(Object... params)
    {

        // Connecting to the API
        b_2<DalnonixClaseFitness> responseDalnonix = null;
        try {
            initConnection();

            setRequestMethod(false, "GET");

            addHeader("Content-Type", "application/json; charset=UTF-8");
            addHeader("Accept", "application/json");

            //call to dalnonix server
            int status = getResponseCode();
            // The response object is created only once a status has been read, so an exception
            // while connecting, setting headers or reading the status makes this method return
            // null.
            responseDalnonix = new b_2<>();
            responseDalnonix.a(status);
            if (isResponseCodeOk(status)) {

                String jsonRemoteMessage = getResponseString(status);

                // Encodes the body as UTF-8 bytes and decodes them with the platform default
                // charset before parsing.
                String jsonRemoteMessageUTF8 = new String(jsonRemoteMessage.getBytes("UTF-8"));

                JSONObject jsonClase = new JSONObject(jsonRemoteMessageUTF8);
                responseDalnonix.a(new DalnonixClaseFitness(jsonClase));
            } else {

                String errorMessageUnencrypted = getResponseString(status);
                Log.e("DALNONIX_API_WEB_LIB", errorMessageUnencrypted);
                // On a non-OK status the raw body text is passed on unparsed.
                responseDalnonix.a(errorMessageUnencrypted);
            }

        }catch(Exception e){
            e.printStackTrace();
            responseDalnonix = null;
        }finally {
            // Runs on success, on an error status and on an exception alike.
            closeConnection(); // End Connection
        }
        return responseDalnonix;
    }

}
