package com.dalnonix.apiweb.fitness.connections.classes;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClasesFitness;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase que relizará la petición de obtención de las clases en un hilo
 * separado de la jerarquía principal, para peticiones contra la API.
 */
public class ClasesTaskDalnonixApi extends c<DalnonixClasesFitness>
{

    /// Access Token
    private String accessToken = null;

    /**
     * Constructor
     *
     * @param url URL a la que se conectar
     * @param accessToken Acces Token para la petición
     * @param delegate Objeto que definirá la funcionalidad para los resultados obtenidos del servidor
     */
    public ClasesTaskDalnonixApi(String url, String accessToken, ConnectionResponseListener<DalnonixClasesFitness> delegate)
    {
        super(url, delegate);

        this.accessToken = accessToken;
    }

    @Override
    protected b_2<DalnonixClasesFitness> doInBackground(Object... params)
    {
        // Connecting to the API
        b_2<DalnonixClasesFitness> responseDalnonix = null;
        try {
            initConnection();


            setRequestMethod(false, "GET");

            addHeader("Accept", "application/json");
            addHeader("charset", "utf-8");
            addHeader("Authorization", "Bearer " + accessToken);

            //call to dalnonix server
            int status = getResponseCode();
            // Created only after a status is read, so any earlier exception makes the method
            // return null.
            responseDalnonix = new b_2<>();
            responseDalnonix.a(status);
            if (isResponseCodeOk(status)) {

                DalnonixClasesFitness clases = new DalnonixClasesFitness();

                // A malformed body is caught here, not by the outer catch. The fields set before
                // the failure are kept, and that possibly empty object is still returned together
                // with the status.
                try {

                    String jsonRemoteMessageUTF8 = getResponseString(status);
                    Log.v("DALNONIX_API_WEB_LIB", jsonRemoteMessageUTF8);


                    JSONObject jsonObject = new JSONObject(jsonRemoteMessageUTF8);
                    // Missing keys fall back to total 0, page 1 and pageSize 1.
                    clases.setTotal(jsonObject.optInt("total", 0));
                    clases.setPage(jsonObject.optInt("page", 1));
                    clases.setPageSize(jsonObject.optInt("pageSize", 1));

                    ArrayList<DalnonixClaseFitness> claseList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("classes");
                    // A missing "classes" key leaves an empty list, never null.
                    if (jsonArray != null) {
                        for (int i = 0, size = jsonArray.length(); i < size; i++) {
                            // Entries that are not JSON objects are passed on as null.
                            DalnonixClaseFitness item = new DalnonixClaseFitness(jsonArray.optJSONObject(i));
                            claseList.add(item);
                        }
                    }
                    clases.setClases(claseList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                responseDalnonix.a(clases);

            }else{

                String errorMessageUnencrypted = getResponseString(status);
                Log.e("DALNONIX_API_WEB_LIB", errorMessageUnencrypted);
                responseDalnonix.a(errorMessageUnencrypted);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally {
            closeConnection(); // End Connection
        }
        return responseDalnonix;
    }
}
