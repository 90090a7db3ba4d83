/*
 * Deletes several activities in one background POST, authorized by a Bearer token. The JSON body
 * {"uuids":[...]} is built from the uuids given to the constructor. The reply body is read and
 * logged for both outcomes and handed on in the result.
 */
package com.dalnonix.apiweb.fitness.connections.activities;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityBorrarMultiTaskDalnonixApi extends c<String> {

	private String[] uuidsActivities;
	private String accessToken;

	public ActivityBorrarMultiTaskDalnonixApi(String pUrl, String pAccessToken, String[] pUuidsActivities, ConnectionResponseListener<String> pCallback) {
		super(pUrl, pCallback);
		accessToken = pAccessToken;
		uuidsActivities = pUuidsActivities;
	}


	@Override
	protected b_2<String> doInBackground(Object... params) {
		b_2<String> lReturnResponse = new b_2<>();
		try {
			initConnection();
			setRequestMethod(true, "POST");

			addHeader("Authorization", "Bearer " + accessToken);
			addHeader("Accept", "application/json");
			addHeader("Content-Type", "application/json;charset=UTF-8");

			JSONArray jsonArray = new JSONArray();
			// A null uuid array throws here. The exception is printed and the result is returned
			// before any response code has been passed to it.
			for(String uuid:uuidsActivities){
				jsonArray.put(uuid);
			}
			//reemplazamos las barras escapadas del JSON
			JSONObject body = new JSONObject();
			body.put("uuids",jsonArray);
			// org.json writes "/" as "\/", so with this replace a uuid "a/b" is sent as "a/b"
			// rather than "a\/b".
			write(body.toString().replace("\\/", "/"));

			int lResponseCode = getResponseCode();
			lReturnResponse.a(lResponseCode);

			String response = getResponseString(lResponseCode);
			if (isResponseCodeOk(lResponseCode)) {
				Log.v("DALNONIX_API_WEB_LIB", response);
				// el cast a Object selecciona el setter del dato y no el del mensaje de error
				((b_2) lReturnResponse).a((Object) response);
			} else {
				Log.e("DALNONIX_API_WEB_LIB", response);
				((b_2) lReturnResponse).a(response);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeConnection();
		}
		return lReturnResponse;
	}
}
