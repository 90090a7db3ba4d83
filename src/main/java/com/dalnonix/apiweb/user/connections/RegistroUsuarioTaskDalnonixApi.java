/*
 * Creates a user account by posting the given JSON unchanged, with a bearer access token. On
 * success it builds a user from the JSON reply according to mode. That user is marked logged in
 * but with registerEnded false. Unlike the profile and update tasks, no tokens or client id are
 * copied onto it. Any exception makes the method return null.
 */
package com.dalnonix.apiweb.user.connections;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.apiweb.user.util.DalnonixApiUserUtil;

import org.json.JSONObject;

public class RegistroUsuarioTaskDalnonixApi extends c<DalnonixUser> {

	private final JSONObject jsonInfoUser;
	private final String tokenAcces;
	private int mode;



	public RegistroUsuarioTaskDalnonixApi(int mode, 
									   final JSONObject jsonInfoUser,
									   final String tokenAcces,
									   final String url, ConnectionResponseListener<DalnonixUser> taskListener) {
		super(url, taskListener);
		this.mode = mode;
		this.jsonInfoUser = jsonInfoUser;
		this.tokenAcces = tokenAcces;
	}

	@Override
	protected b_2<DalnonixUser> doInBackground(Object... params) {
		b_2<DalnonixUser> result = null;
		try {
			initConnection();
			setRequestMethod(true, "POST");
			
			addHeader("Accept", "application/json");
			addHeader("Content-Type", "application/json");
			addHeader("Authorization", "Bearer "+tokenAcces);

			// The JSON is sent exactly as toString produces it, so slashes stay escaped as \/,
			// unlike in the update task, which unescapes them.
			writeForcedUTF(jsonInfoUser.toString());

			int responseCode = super.getResponseCode();

			result = new b_2<DalnonixUser>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				JSONObject jsonResponse = new JSONObject(super.getResponseString(responseCode));
				DalnonixUser dalnonixUsuario = DalnonixApiUserUtil.construirDalnonixUsuario(mode, jsonResponse);
				
				// false here marks a newly created account, in contrast to the users returned by
				// the profile and update tasks, which set true.
				dalnonixUsuario.setRegisterEnded(false);
				dalnonixUsuario.setLogged(true);

				result.a(dalnonixUsuario);
				
			} else {
				String mensaje = super.getResponseString(responseCode);
				result.a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Register -> "+mensaje);
			}
		} catch (Exception e) {
			 e.printStackTrace();
			 // Clearing the result means a parse failure on an accepted reply is reported the same
			 // way as a connection failure.
			 result = null;
		} finally {
			super.closeConnection();
		}
		return result;
	}
}
