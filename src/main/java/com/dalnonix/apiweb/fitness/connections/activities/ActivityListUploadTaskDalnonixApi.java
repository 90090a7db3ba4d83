/*
 * Uploads a list of activities one at a time, each as its own multipart POST through
 * uploadActivity, and gathers the outcomes into one result. Each upload opens and closes the
 * connection itself, so the uploads run strictly in sequence. Each successful activity gets the
 * server's uuid and URL set on it in place and joins the result list. The start time of each
 * failed activity goes into a JSON array.
 */
package com.dalnonix.apiweb.fitness.connections.activities;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;

import java.net.URI;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListUploadTaskDalnonixApi extends c<ArrayList<DalnonixActivityFitness>> {

	private ArrayList<DalnonixActivityFitness> dalnonixActivityFitness;
	private String accessToken;

	public ActivityListUploadTaskDalnonixApi(String pUrl, String pAccessToken,
										  ArrayList<DalnonixActivityFitness> pActividadFitness,
										  ConnectionResponseListener<ArrayList<DalnonixActivityFitness>> pCallback) {
		super(pUrl, pCallback);
		accessToken = pAccessToken;
		dalnonixActivityFitness = pActividadFitness;
	}

	/**
	 * The parameter shadows the field of the same name, so only the activity passed in is
	 * uploaded.
	 */
	private b_2<DalnonixActivityFitness> uploadActivity(DalnonixActivityFitness dalnonixActivityFitness){
		b_2<DalnonixActivityFitness> lResponse = new b_2<>();
		try {
			initConnection();
			setRequestMethod(true, "POST");
			// The boundary in this header must match the delimiter lines written into the body
			// below.
			addHeader("Content-Type", "multipart/form-data;charset=utf-8;boundary=gc0p4Jq0M2Yt08jU534c0p;charset=UTF-8");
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
			// The regex "\\\\/" matches a backslash followed by a slash, undoing org.json's
			// escaping of "/". Any U+FEFF character is removed.
			body.append(dalnonixActivityFitness.toJson().toString().replaceAll("\\\\/", "/").replaceAll("\\uFEFF", ""));
			body.append("\r\n");
			body.append("--gc0p4Jq0M2Yt08jU534c0p--");
			body.append("\r\n");

			writeForcedUTF(body.toString());

			int lResponseCode = getResponseCode();

			if (isResponseCodeOk(lResponseCode)) {
				String lResponseContent = getResponseString(lResponseCode);
				String lResponseContentCorregido = new String(lResponseContent.getBytes("UTF-8"));

				JSONObject lResponseJSON = new JSONObject(lResponseContentCorregido);
				String lUrl = lResponseJSON.optString("uploadedFile");

				// The uuid is the last path segment without ".json", so "/files/abc123.json" gives
				// "abc123". A missing uploadedFile reads as "" and yields an empty uuid.
				String[] lPartes = URI.create(lUrl).getPath().split("/");
				String lUuidSession = lPartes[lPartes.length - 1].replace(".json", "");

				Log.v("DALNONIX_API_WEB_LIB", "Url actividad: " + lUrl + " - UUID: " + lUuidSession);

				dalnonixActivityFitness.setActivityUuid(lUuidSession);
				dalnonixActivityFitness.setActivityUrl(lUrl);

				lResponse.a(dalnonixActivityFitness);
				lResponse.a(lResponseCode);
			}else {
				lResponse.a(lResponseCode);
				String errorMessage = getResponseString(lResponseCode);
				Log.e("DALNONIX_API_WEB_LIB", errorMessage);
				lResponse.a(errorMessage);
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			closeConnection();
		}
		return lResponse;
	}

	@Override
	protected b_2<ArrayList<DalnonixActivityFitness>> doInBackground(Object... params) {
		b_2<ArrayList<DalnonixActivityFitness>> lReturnResponse = new b_2<>();
		// 200 is passed first and each failing code is passed after it, so the last failing code
		// is the one given last. Example: with three activities where the second fails with 500,
		// the list holds two activities, 500 is the last code, and the message is a JSON array
		// holding the second one's start time.
		lReturnResponse.a(200);
		JSONArray dataIncorreta = new JSONArray();
		ArrayList<DalnonixActivityFitness> lArray = new ArrayList<>();
		for (DalnonixActivityFitness dalnonixActivity:dalnonixActivityFitness) {
			b_2<DalnonixActivityFitness> lResultadoOperacion = uploadActivity(dalnonixActivity);
			int lCodigoRespuesta =  lResultadoOperacion.a();
			if(isResponseCodeOk(lCodigoRespuesta)){
				lArray.add(lResultadoOperacion.b());
			}else{
				lReturnResponse.a(lCodigoRespuesta);
				dataIncorreta.put(dalnonixActivity.getStartTime());
			}
		}
		lReturnResponse.a(lArray);
		lReturnResponse.a(dataIncorreta.toString());
		return lReturnResponse;
	}
}
