/*
 * Fetches the app's latest published version from a configured server through Volley and exposes
 * the outcome as LiveData of Resource. Construction loads the production base URL and paths from
 * string resources. requestCheckLastVersion then posts LOADING, builds the URL, queues a GET and
 * parses the JSON reply, and DalnonixApiUtil decides whether an update is due. One MutableLiveData
 * is created lazily and reused, so observers see every request's states in turn.
 */
package com.dalnonix.apiweb.repository

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dalnonix.fitness.R
import com.dalnonix.apiweb.model.DalnonixApiUtil
import com.dalnonix.apiweb.model.DalnonixAppInfo
import com.dalnonix.apiweb.volley.Resource
import com.dalnonix.apiweb.volley.VolleySingletonKotlin

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

class DalnonixAppInfoRepository(private val application: Context) {

    private var urlServerCore: String? = null
    private var pathLastVersionFirmware: String? = null
    private var pathCheckVersionApp: String? = null
    /**
     * Created lazily and reused by every request; the failure branch of generateUrl assumes
     * requestCheckLastVersion has already created it.
     */
    private var mutableLiveData: MutableLiveData<Resource<DalnonixAppInfo>>? = null
    /**
     * Rebuilt by each generateUrl call, and empty until the first one.
     */
    private var url = ""
    /**
     * Set to the HTTP status of each response that Volley parses, written on Volley's network
     * thread; it stays 0 until then.
     */
    var mStatusCode = 0

    init {
        ManagerApiWebCore(application)
    }

    private fun ManagerApiWebCore(context: Context?) {
        if (context != null) {
            urlServerCore = context.getString(R.string.urlServerCore)
            // Loads the production settings; calling setConfiguracionManager with true afterwards
            // targets the develop server instead.
            setConfiguracionManager(context!!,false)
        }
    }

    /**
     * Returns an all-default DalnonixAppInfo when the response is not JSON or a key is missing, since
     * get throws for absent keys.
     */
    fun generateAppInfoObject(response: String, versionActual: String): DalnonixAppInfo{
        var json = JSONObject()
        try {
            json = JSONObject(response)
            val data = DalnonixAppInfo()
            data.minimumVersion = json.get("minimumVersion").toString()
            data.type = json.get("type").toString()
            data.url = json.get("url").toString()
            data.version = json.get("version").toString()
            data.versionActual = versionActual
            data.isActualizar = DalnonixApiUtil.checkVersionUpdate(data.version, versionActual)
            return data
        } catch (e: JSONException) {
            Log.d("ErrorParseJson", e.message!!)
            // A parse failure posts ERROR here, and the equality check in requestCheckLastVersion
            // then posts ERROR a second time.
            if (mutableLiveData == null) {
                mutableLiveData = MutableLiveData<Resource<DalnonixAppInfo>>()
            }
            mutableLiveData!!.setValue(Resource.error("Error", DalnonixAppInfo()))
        }
        return DalnonixAppInfo()
    }

    /**
     * Metodo para generar la URL de consulta de la ultima version de la app
     */
    fun generateUrl(idApp: String?) {
        try {
            var org: String
            try {
                org = URLEncoder.encode(idApp, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                org = ""
                e.printStackTrace()
            }
            // No separator is added, so any slash must already be in the configured path; an id
            // "my app" is appended as "my+app".
            url = "$urlServerCore$pathCheckVersionApp$org"
        } catch (e: Exception) {
            e.printStackTrace()
            mutableLiveData!!.setValue(Resource.error("Error", DalnonixAppInfo()))
        }
    }

    fun requestCheckLastVersion(idApp: String?, versionActual: String?): MutableLiveData<Resource<DalnonixAppInfo>> {
        if (mutableLiveData == null) mutableLiveData = MutableLiveData()
        // This uses LiveData.setValue, so the method must be called on the main thread.
        mutableLiveData!!.value = Resource.loading(DalnonixAppInfo())
        // The URL is fixed into the request here, so a later setConfiguracionManager call affects
        // only later requests.
        generateUrl(idApp)
        val request: StringRequest = object : StringRequest(Request.Method.GET, url,
            Response.Listener { response ->
                val dataApp = generateAppInfoObject(response, versionActual!!)
                // A parse failure returns the all-default object, which data-class equality
                // matches here, so the result becomes ERROR rather than SUCCESS.
                if (dataApp == DalnonixAppInfo()){
                    mutableLiveData!!.value = Resource.error("Error", DalnonixAppInfo())
                }else {
                    mutableLiveData!!.value = Resource.success(dataApp)
                }
            },
            Response.ErrorListener { error -> mutableLiveData!!.value =
                Resource.error("Se ha producido un error desconocido", DalnonixAppInfo())
                Log.d("Error ", "Se ha producido un error desconocido") }) {
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                mStatusCode = response.statusCode
                return super.parseNetworkResponse(response)
            }
        }
        // The tag lets queued requests of this kind be cancelled together through the
        // RequestQueue.
        request.tag = "app_version"
        VolleySingletonKotlin.getInstance(application).addToRequestQueue(request)
        return mutableLiveData!!
    }


    fun setConfiguracionManager(context: Context?, isDevelop : Boolean) {
        if (context != null) {
            // Choosing develop changes only urlServerCore for URLs built afterwards; the paths are
            // the same for both servers.
            urlServerCore = if(isDevelop) context.getString(R.string.urlServerCore_develop) else context.getString(R.string.urlServerCore)
            pathCheckVersionApp = context.getString(R.string.path_check_version_app)
            pathLastVersionFirmware = context.getString(R.string.path_last_version_firmware)
        }
    }
}
