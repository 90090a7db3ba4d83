/*
 * Logs a user in with a password grant. The client id, username, password and an offline_access
 * scope are posted form-encoded. A successful JSON reply is turned into a new user carrying the
 * username, the client id and the token data. A rejected request leaves the server's reply text as
 * the error message, and an exception makes the method return null.
 */
package com.dalnonix.apiweb.user.connections;

import android.net.Uri;
import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.bean.DalnonixUser;

import org.json.JSONObject;

public class LoginTaskDalnonixApi extends c<DalnonixUser> {

	private final String userName;
	private final String password;
	private final String clientId;

	public LoginTaskDalnonixApi(final String clientId,
							 final String userName,
							 final String password,
							 final String url, ConnectionResponseListener<DalnonixUser> taskListener) {
		super(url, taskListener);
		this.clientId = clientId;
		this.userName = userName;
		this.password = password;
	}

	@Override
	protected b_2<DalnonixUser> doInBackground(Object... params) {
		b_2<DalnonixUser> result = null;
		try {
			initConnection();
			setRequestMethod(true, "POST");
			
			
			Uri.Builder uriB = new Uri.Builder().appendQueryParameter("grant_type", "password")
											    .appendQueryParameter("client_id", clientId)
											    .appendQueryParameter("username", userName)
											    .appendQueryParameter("password", password)
											    .appendQueryParameter("scope", "offline_access");
			int responseCode = -1;
			String query = uriB.build().getEncodedQuery();
			// A null query means no body is written and responseCode keeps -1.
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
				
				// Besides the client id, only the username is kept from the inputs; the password
				// is not stored on the returned user.
				dalnonixUsuario.setUsername(userName);
				dalnonixUsuario.setClientId(clientId);
				dalnonixUsuario.setDataAccess(jsonResponse);

				result.a(dalnonixUsuario);
				
			} else {
				String mensaje = super.getResponseString(responseCode);
				result.a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Login -> "+mensaje);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the result makes any exception, including a JSON parse error on an accepted
			// reply, come back as null.
			result = null;
		} finally {
			super.closeConnection();
		}
		return result;
	}
}
