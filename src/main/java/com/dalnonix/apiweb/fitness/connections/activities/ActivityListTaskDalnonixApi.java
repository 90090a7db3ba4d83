/*
 * Lists activities with an authorized GET request. It fills a DalnonixActivitiesFitness with the
 * paging numbers and the "activities" array from the JSON reply. On a success status the holder is
 * always passed to the result, even when parsing failed. On a failing status the reply body is
 * logged and passed on instead.
 */
package com.dalnonix.apiweb.fitness.connections.activities;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivitiesFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListTaskDalnonixApi extends c<DalnonixActivitiesFitness> {
	private String accessToken;

	public ActivityListTaskDalnonixApi(String pUrl, String pAccessToken, ConnectionResponseListener<DalnonixActivitiesFitness> pCallback) {
		super(pUrl, pCallback);
		accessToken = pAccessToken;
	}

	@Override
	protected b_2<DalnonixActivitiesFitness> doInBackground(Object... params) {
		b_2<DalnonixActivitiesFitness> lReturnResponse = new b_2<>();
		try {
			initConnection();
			setRequestMethod(false, "GET");

			addHeader("Accept", "application/json");
			addHeader("charset", "utf-8");
			addHeader("Authorization", "Bearer " + accessToken);

			int lResponseCode = getResponseCode();

			lReturnResponse.a(lResponseCode);

			if (isResponseCodeOk(lResponseCode)) {

				DalnonixActivitiesFitness lActividades = new DalnonixActivitiesFitness();
				try {

					String lResponseContent = getResponseString(lResponseCode);
					Log.v("DALNONIX_API_WEB_LIB", lResponseContent);

					JSONObject lResponse = new JSONObject(lResponseContent);
					// Missing keys fall back to total 0, page 1 and pageSize 1. For example,
					// {"total":42,"activities":[]} gives total 42, page 1, pageSize 1 and an empty
					// list.
					lActividades.setTotal(lResponse.optInt("total", 0));
					lActividades.setPage(lResponse.optInt("page", 1));
					lActividades.setPageSize(lResponse.optInt("pageSize", 1));

					ArrayList<DalnonixActivityFitness> lClases = new ArrayList<>();
					JSONArray sessionList = lResponse.optJSONArray("activities");
					// Without an "activities" array, the empty list is still set once parsing
					// succeeds.
					if (sessionList != null) {
						int lCount = sessionList.length();
						for (int i = 0; i < lCount; i++) {
							JSONObject lJSON = sessionList.optJSONObject(i);
							lClases.add(new DalnonixActivityFitness(lJSON));
						}
					}

					lActividades.setActivities(lClases);

				} catch (JSONException ex) {
					// The holder keeps whatever setters ran before the failure. For a body that is
					// not JSON at all, none of them has run.
					ex.printStackTrace();
				}

				lReturnResponse.a(lActividades);
			} else {

				String errorMessage = getResponseString(lResponseCode);
				Log.e("DALNONIX_API_WEB_LIB", errorMessage);
				lReturnResponse.a(errorMessage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			closeConnection();
		}
		return lReturnResponse;
	}
}
