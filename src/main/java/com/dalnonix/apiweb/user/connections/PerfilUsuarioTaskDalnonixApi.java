/*
 * Fetches the profile of a logged-in user with a bodyless GET request, authorised by that user's
 * access token. It then builds a user from the JSON reply using the given mode. The new user is
 * marked registered and logged in. Its client id, tokens, token type, token id and session state
 * are copied from the request user, because everything else is read from the reply alone. A
 * rejected request yields the reply text as the error message, and an exception yields null.
 */
package com.dalnonix.apiweb.user.connections;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.user.util.DalnonixApiUserUtil;

import org.json.JSONObject;

public class PerfilUsuarioTaskDalnonixApi extends c<DalnonixUser> {

	private final DalnonixUser dalnonixUserRequest;
	private final int mode;

	public PerfilUsuarioTaskDalnonixApi(int mode, final DalnonixUser dalnonixUserRequest, final String url, ConnectionResponseListener<DalnonixUser> taskListener) {
		super(url, taskListener);
		this.mode = mode;
		this.dalnonixUserRequest = dalnonixUserRequest;
	}

	@Override
	protected b_2<DalnonixUser> doInBackground(Object... params) {
		b_2<DalnonixUser> result = null;
		try {
			initConnection();
			// Only the method name is passed here and no body is written, unlike the tasks that
			// send data.
			super.setRequestMethod("GET");
			
			addHeader("Accept", "application/json");
			addHeader("Authorization", "Bearer "+this.dalnonixUserRequest.getTokenAccess());
			
			int responseCode = super.getResponseCode();
			
			result = new b_2<DalnonixUser>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				String respuestaServer = super.getResponseString(responseCode);
				JSONObject jsonResponse = new JSONObject(respuestaServer);
				
				DalnonixUser dalnonixUsuario = DalnonixApiUserUtil.construirDalnonixUsuario(mode, jsonResponse);
				
				// Set to true here, whereas the registration task sets it false for a newly
				// created account.
				dalnonixUsuario.setRegisterEnded(true);
				dalnonixUsuario.setLogged(true);
				
				// All six session fields come from the request user, so a caller can replace the
				// old user with this one without losing its tokens.
				dalnonixUsuario.setClientId(this.dalnonixUserRequest.getClientId());
				dalnonixUsuario.setTokenRefresh(this.dalnonixUserRequest.getTokenRefresh());
				dalnonixUsuario.setTokenAccess(this.dalnonixUserRequest.getTokenAccess());
				dalnonixUsuario.setTokenType(this.dalnonixUserRequest.getTokenType());
				dalnonixUsuario.setTokenId(this.dalnonixUserRequest.getTokenId());
				dalnonixUsuario.setSessionState(this.dalnonixUserRequest.getSessionState());

				result.a(dalnonixUsuario);
			} else {
				String mensaje = super.getResponseString(responseCode);
				result.a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Login -> "+mensaje);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A malformed reply or a connection error therefore reaches the caller as a null
			// result.
			result = null;
		} finally {
			super.closeConnection();
		}
		// Null if an exception is thrown.
		return result;
	}
}
