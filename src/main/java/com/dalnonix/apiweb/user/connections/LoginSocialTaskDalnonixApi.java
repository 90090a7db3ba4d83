/*
 * Exchanges an authorization code from a social sign-in for tokens by posting an
 * authorization_code grant as a form-encoded body. The body carries the client id, the code and
 * the redirect URI. On success it returns a new user holding the client id and the token data from
 * the JSON reply. Otherwise the reply text becomes the error message and is logged.
 */
package com.dalnonix.apiweb.user.connections;

import android.net.Uri;
import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.bean.DalnonixUser;

import org.json.JSONObject;

public class LoginSocialTaskDalnonixApi extends c<DalnonixUser> {

	private final String code;
	private final String clientId;
	private final String redirect_uri;

	public LoginSocialTaskDalnonixApi(final String code, final String url, final String redirect_uri, final String clientId, ConnectionResponseListener<DalnonixUser> taskListener) {
		super(url, taskListener);
		this.code = code;
		this.redirect_uri = redirect_uri;
		this.clientId = clientId;
	}

	@Override
	protected b_2<DalnonixUser> doInBackground(Object... params) {
		b_2<DalnonixUser> result = null;
		try {
			initConnection();
			setRequestMethod(true, "POST");
			
			
			// Uri.Builder is used only to percent-encode the parameters. getEncodedQuery yields
			// the key=value pairs joined by & with no leading "?", which is the shape a form body
			// needs.
			Uri.Builder uriB = new Uri.Builder().appendQueryParameter("grant_type", "authorization_code")
											    .appendQueryParameter("client_id", clientId)
											    .appendQueryParameter("code", code)
											    .appendQueryParameter("redirect_uri", redirect_uri);
			// Stays -1 when there is no encoded query. In that case nothing is written, and -1 is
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
				// The whole reply object is handed over. No username is set here, since this grant
				// carries none.
				dalnonixUsuario.setDataAccess(jsonResponse);

				result.a(dalnonixUsuario);
				
			} else {
				String mensaje = super.getResponseString(responseCode);
				result.a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Login Social -> "+mensaje);
			}
		} catch (Exception e) {
			// The result is not cleared here, so after a failure past its creation the method
			// returns it rather than null.
			e.printStackTrace();
		} finally {
			super.closeConnection();
		}
		return result;
	}
}
