/*
 * Sends the edited profile of a logged-in user as JSON in a PUT request, authorised with that
 * user's own access token. On success it returns a user rebuilt from the server reply. The same
 * mode value is passed both to the serialisation of the outgoing user and to the parsing of the
 * reply. The rebuilt user is marked registered and logged in, and it inherits the session fields
 * of the input user.
 */
package com.dalnonix.apiweb.user.connections;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.user.util.DalnonixApiUserUtil;

import org.json.JSONObject;

public class ActualizarUsuarioTaskDalnonixApi extends c<DalnonixUser> {

	private final DalnonixUser dalnonixUser;
	private final int mode;

	public ActualizarUsuarioTaskDalnonixApi(int mode, final DalnonixUser dalnonixUser, final String url, ConnectionResponseListener<DalnonixUser> taskListener) {
		super(url, taskListener);
		this.mode = mode;
		this.dalnonixUser = dalnonixUser;
	}

	@Override
	protected b_2<DalnonixUser> doInBackground(Object... params) {
		b_2<DalnonixUser> result = null;
		try {
			initConnection();
			setRequestMethod(true, "PUT");
			
			addHeader("Accept", "application/json");
			addHeader("Content-Type", "application/json");
			addHeader("charset", "utf-8");
			
			String adminToken = dalnonixUser.getTokenAccess();
			addHeader("Authorization", "Bearer "+adminToken);

			// org.json escapes forward slashes as \/ when serialising. Undoing that sends plain
			// slashes, which JSON parsers read as the same value.
			writeForcedUTF( dalnonixUser.toJSON(mode).toString().replace("\\/", "/") );

			int responseCode = super.getResponseCode();

			result = new b_2<DalnonixUser>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				String respuestaServer = super.getResponseString(responseCode);
				JSONObject jsonResponse = new JSONObject(respuestaServer);
				
				DalnonixUser dalnonixUsuario = DalnonixApiUserUtil.construirDalnonixUsuario(mode, jsonResponse);
				
				dalnonixUsuario.setRegisterEnded(true);
				dalnonixUsuario.setLogged(true);
				
				// These session values are copied from the submitted user rather than read from
				// the reply, so the caller keeps the same client id, tokens and session state
				// after the update.
				dalnonixUsuario.setClientId(this.dalnonixUser.getClientId());
				dalnonixUsuario.setTokenRefresh(this.dalnonixUser.getTokenRefresh());
				dalnonixUsuario.setTokenAccess(this.dalnonixUser.getTokenAccess());
				dalnonixUsuario.setTokenType(this.dalnonixUser.getTokenType());
				dalnonixUsuario.setTokenId(this.dalnonixUser.getTokenId());
				dalnonixUsuario.setSessionState(this.dalnonixUser.getSessionState());

				result.a(dalnonixUsuario);
			} else {
				String mensaje = super.getResponseString(responseCode);
				result.a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Set profile user -> " +mensaje);
			}
		} catch (Exception e) {
			 // Any failure, including a malformed JSON reply, discards the partly built result so
			 // that the method returns null.
			 e.printStackTrace();
			 result = null;
		} finally {
			super.closeConnection();
		}
		// Null if an exception is thrown.
		return result;
	}
}
