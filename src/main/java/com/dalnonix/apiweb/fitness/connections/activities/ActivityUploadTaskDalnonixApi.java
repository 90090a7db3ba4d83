/*
 * Uploads one activity as a multipart/form-data POST with a Bearer token, in a single part named
 * "activity" that holds the activity's JSON as activity.json. On success, the "uploadedFile" URL
 * from the reply and the uuid taken from it are written into the constructor's activity, which is
 * then passed to the result. Otherwise the reply body is logged and passed on instead.
 */
package com.dalnonix.apiweb.fitness.connections.activities;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;

import java.net.URI;

import org.json.JSONObject;

public class ActivityUploadTaskDalnonixApi extends c<DalnonixActivityFitness> {

	private DalnonixActivityFitness dalnonixActivityFitness;
	private String accessToken;

	public ActivityUploadTaskDalnonixApi(String pUrl, String pAccessToken,
									  DalnonixActivityFitness pActividadFitness,
									  ConnectionResponseListener<DalnonixActivityFitness> pCallback) {
		super(pUrl, pCallback);
		accessToken = pAccessToken;
		dalnonixActivityFitness = pActividadFitness;
	}

	@Override
	protected b_2<DalnonixActivityFitness> doInBackground(Object... params) {
		b_2<DalnonixActivityFitness> lReturnResponse = new b_2<>();
		try {
			initConnection();
			setRequestMethod(true, "POST");
			// This boundary must match the delimiter lines in the body, whose last line uses the
			// closing "--" form.
			addHeader("Content-Type", "multipart/form-data;charset=utf-8;boundary=gc0p4Jq0M2Yt08jU534c0p");

			addHeader("Accept", "application/json");
			addHeader("Authorization", "Bearer " + accessToken);

			String archivoActivity="\"activity\"; filename=\"activity.json\"";

			//reemplazamos las barras escapadas del JSON
			StringBuilder body = new StringBuilder();
			body.append("--gc0p4Jq0M2Yt08jU534c0p");
			body.append("\r\n");
			body.append("Content-Disposition: form-data; name=");
			body.append(archivoActivity);
			body.append("\r\n");
			body.append("Content-Type: application/json;charset=utf-8");
			body.append("\r\n");
			body.append("\r\n");
			// A value written as "a\/b" in the JSON text is sent as "a/b", and any U+FEFF
			// character is dropped.
			body.append(dalnonixActivityFitness.toJson().toString().replaceAll("\\\\/", "/").replaceAll("\\uFEFF", ""));
			body.append("\r\n");
			body.append("--gc0p4Jq0M2Yt08jU534c0p--");
			body.append("\r\n");

			writeForcedUTF(body.toString());

			int lResponseCode = getResponseCode();

			// Replaces the instance made at the start. If an exception is thrown before this line,
			// the caller gets back the first instance, with no response code passed to it.
			lReturnResponse = new b_2<>();
			lReturnResponse.a(lResponseCode);

			if (isResponseCodeOk(lResponseCode)) {
				String lResponseContent = getResponseString(lResponseCode);
				String lResponseContentCorregido = new String(lResponseContent.getBytes("UTF-8"));

				JSONObject lResponseJSON = new JSONObject(lResponseContentCorregido);
				String lUrl = lResponseJSON.optString("uploadedFile");

				String[] lPartes = URI.create(lUrl).getPath().split("/");
				// A path "/files/abc123.json" gives "abc123". An absent uploadedFile gives an
				// empty uuid.
				String lUuidSession = lPartes[lPartes.length - 1].replace(".json", "");

				Log.v("DALNONIX_API_WEB_LIB", "Url actividad: " + lUrl + " - UUID: " + lUuidSession);

				dalnonixActivityFitness.setActivityUuid(lUuidSession);
				dalnonixActivityFitness.setActivityUrl(lUrl);

				lReturnResponse.a(dalnonixActivityFitness);
			}else {
				String errorMessage = getResponseString(lResponseCode);
				Log.e("DALNONIX_API_WEB_LIB", errorMessage);
				lReturnResponse.a(errorMessage);
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeConnection();
		}

		return lReturnResponse;
	}
}
