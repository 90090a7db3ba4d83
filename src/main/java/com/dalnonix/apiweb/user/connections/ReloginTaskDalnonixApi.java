/*
 * Renews a session by posting a refresh_token grant with the client id and the stored refresh
 * token, form-encoded and without an Authorization header. A successful JSON reply becomes the
 * token data of a new user, which carries nothing else but the client id. An error reply becomes
 * the logged message, and an exception makes the method return null.
 */
package com.dalnonix.apiweb.user.connections;

import android.net.Uri;
import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.bean.DalnonixUser;

import org.json.JSONObject;

public class ReloginTaskDalnonixApi extends c<DalnonixUser> {

	private final String refreshToken;
	private final String clientId;

	public ReloginTaskDalnonixApi(final String clientId, final String refreshToken, final String url, ConnectionResponseListener<DalnonixUser> taskListener) {
		super(url, taskListener);
		this.clientId = clientId;
		this.refreshToken = refreshToken;
	}

	@Override
	protected b_2<DalnonixUser> doInBackground(Object... params) {
		b_2<DalnonixUser> result = null;
		try {
			initConnection();
			setRequestMethod(true, "POST");
			
			Uri.Builder uriB = new Uri.Builder().appendQueryParameter("grant_type", "refresh_token")
											    .appendQueryParameter("client_id", clientId)
											    .appendQueryParameter("refresh_token", refreshToken);
			// -1 remains when the encoded query is null. In that case no body is sent, and -1 is
			// the value recorded and checked below.
			int responseCode = -1;
			String query = uriB.build().getEncodedQuery();
			if (query != null) {
				super.write(query);
				responseCode = super.getResponseCode();
			}

			result = new b_2<DalnonixUser>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				String respuestaServer = super.getResponseString(responseCode);
				JSONObject jsonResponse = new JSONObject(respuestaServer);
				
				DalnonixUser dalnonixUsuario = new DalnonixUser();
				dalnonixUsuario.setClientId(clientId);
				// The whole reply object is handed over; setDataAccess decides which token fields
				// it keeps.
				dalnonixUsuario.setDataAccess(jsonResponse);

				result.a(dalnonixUsuario);
			} else {
				String mensaje = super.getResponseString(responseCode);
				result.a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Relogin -> "+mensaje);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the result makes a JSON parse failure on an accepted reply look the same as
			// a connection failure.
			result = null;
		} finally {
			super.closeConnection();
		}
		return result;
	}

}
