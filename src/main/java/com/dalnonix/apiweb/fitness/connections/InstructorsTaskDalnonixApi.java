/*
 * Fetches the instructor list in the background with a GET request that carries the access token
 * as a Bearer header. It turns the "instructors" array of the JSON reply into
 * DalnonixInstructorFitness objects. On a failing status, the reply body is logged and passed on
 * in place of a list.
 */
package com.dalnonix.apiweb.fitness.connections;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixInstructorFitness;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstructorsTaskDalnonixApi extends c<ArrayList<DalnonixInstructorFitness>> {

	private String accessToken;

	public InstructorsTaskDalnonixApi(String pUrl, String pAccessToken, ConnectionResponseListener<ArrayList<DalnonixInstructorFitness>> pCallback) {
		super(pUrl, pCallback);
		accessToken = pAccessToken;
	}

	@Override
	protected b_2<ArrayList<DalnonixInstructorFitness>> doInBackground(Object... params) {
		b_2<ArrayList<DalnonixInstructorFitness>> lReturnResponse = null;
		try {
			initConnection();
			setRequestMethod(false, "GET");

			addHeader("Accept", "application/json");
			addHeader("charset", "utf-8");
			addHeader("Authorization", "Bearer " + accessToken);

			int lResponseCode = getResponseCode();

			lReturnResponse = new b_2<>();
			lReturnResponse.a(lResponseCode);

			if (isResponseCodeOk(lResponseCode)) {

				ArrayList<DalnonixInstructorFitness> lClases = new ArrayList<>();
				// Any failure while reading or parsing the body is only printed. The list built up
				// to that point, possibly empty, is still passed to the result.
				try {
					String lResponseContent = getResponseString(lResponseCode);
					JSONObject lResponse = new JSONObject(lResponseContent);
					JSONArray instructorList = lResponse.optJSONArray("instructors");
					if (instructorList != null) {
						int lCount = instructorList.length();
						for (int i = 0; i < lCount; i++) {
							// A non-object entry comes back as null here, which gives an
							// instructor whose fields are all null.
							JSONObject lJSON = instructorList.optJSONObject(i);
							DalnonixInstructorFitness lClase = new DalnonixInstructorFitness(lJSON);
							lClases.add(lClase);
						}
					}
				}catch (Exception ex){
					ex.printStackTrace();
				}

				lReturnResponse.a(lClases);
			} else {
				String errorMessage = getResponseString(lResponseCode);
				Log.e("DALNONIX_API_WEB_LIB", errorMessage);
				lReturnResponse.a(errorMessage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Runs on every path, including after an exception.
			closeConnection();
		}
		return lReturnResponse;
	}
}
