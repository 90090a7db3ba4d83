/*
 * Posts an empty request authorised by a bearer token and hands back the raw reply text. The text
 * becomes the result data when the response code is accepted, or the logged error message
 * otherwise.
 */
package com.dalnonix.apiweb.user.connections;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

public class RememberPasswordTaskDalnonixApi extends c<String> {

	private final String tokenAccess;

	public RememberPasswordTaskDalnonixApi(final String tokenAccess, final String url, ConnectionResponseListener<String> taskListener) {
		super(url, taskListener);
		this.tokenAccess = tokenAccess;
	}

	@Override
	protected b_2<String> doInBackground(Object... params) {
		b_2<String> result = null;
		try {
			initConnection();
			// No body or Content-Type is written; the request carries only the Accept and
			// Authorization headers.
			setRequestMethod(true, "POST");
			
			addHeader("Accept", "application/json");
			addHeader("Authorization", "Bearer "+tokenAccess);
			
			int responseCode = super.getResponseCode();

			result = new b_2<String>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				String respuestaServer = super.getResponseString(responseCode);
				// Raw cast with Object argument selects the data setter instead of the error-message one
				((b_2) result).a((Object) respuestaServer);
				
			} else {
				String mensaje = super.getResponseString(responseCode);
				((b_2) result).a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "RememberPassword -> "+mensaje);
			}
		} catch (Exception e) {
			 // The exception is only printed. The method returns null if the failure came before
			 // the result was created, and otherwise the partly filled result.
			 e.printStackTrace();
		} finally {
			super.closeConnection();
		}
		return result;
	}
}
