/*
 * Loads one activity's detail with a GET request to the constructor's URL and parses the JSON
 * reply into a DalnonixActivityFitness. That same URL is stored on the parsed activity. No
 * Authorization header is sent here, unlike the other tasks in this package.
 */
package com.dalnonix.apiweb.fitness.connections.activities;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetalleTaskDalnonixApi extends c<DalnonixActivityFitness> {

	/**
	 * Kept so the request URL can be stored on the parsed activity.
	 */
	private String urlDetalle;

	public ActivityDetalleTaskDalnonixApi(String pUrl, ConnectionResponseListener<DalnonixActivityFitness> pCallback) {
		super(pUrl, pCallback);
		urlDetalle = pUrl;
	}

	@Override
	protected b_2<DalnonixActivityFitness> doInBackground(Object... params) {
		b_2<DalnonixActivityFitness> lReturnResponse = new b_2<>();
		try {
			initConnection();
			setRequestMethod(false, "GET");
			addHeader("Content-Type", "application/json; charset=UTF-8");
			addHeader("Accept", "application/json");

			int lResponseCode = getResponseCode();
			lReturnResponse.a(lResponseCode);

			if (isResponseCodeOk(lResponseCode)) {

				// Read response.

				DalnonixActivityFitness lDetalleClaseFitness;
				// On a JSONException the activity is never set on the result, and the code is
				// replaced by -1 so that the caller gets an error.
				try {
					String lResponseContent = getResponseString(lResponseCode);
					String charset = "UTF-8";
					// Encodes the body as UTF-8 bytes and decodes them with the platform default
					// charset. Where that default is UTF-8, the text comes back unchanged.
					lResponseContent = new String(lResponseContent.getBytes(charset));

					JSONObject lResponse = new JSONObject(lResponseContent);
					lDetalleClaseFitness = new DalnonixActivityFitness(lResponse);
					lDetalleClaseFitness.setActivityUrl(urlDetalle);
					lReturnResponse.a(lDetalleClaseFitness);
				} catch (JSONException ex) {
					ex.printStackTrace();
					lReturnResponse.a(-1);
					lReturnResponse.a(ex.toString());
				}
			} else {
				String errorMessage = getResponseString(lResponseCode);
				Log.e("DALNONIX_API_WEB_LIB", errorMessage);
				lReturnResponse.a(errorMessage);
			}

		} catch (Exception e) {
			// Errors other than JSONException, such as a failed read, land here and are only
			// printed.
			e.printStackTrace();
		}finally {
			closeConnection();
		}

		return lReturnResponse;
	}
}
