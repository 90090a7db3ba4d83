/*
 * Ends a session by posting the client id and refresh token form-encoded, with the access token as
 * bearer authorisation. When the code is accepted, the raw, unparsed reply body becomes the result
 * data; otherwise it becomes the error message. Exceptions are only printed, so the returned
 * result may be null or the partly filled result.
 */
package com.dalnonix.apiweb.user.connections;

import android.net.Uri;
import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

public class LogoutTaskDalnonixApi extends c<String> {

	private String refreshToken;
	private String accessToken;
	private String clientId;

	public LogoutTaskDalnonixApi(final String accessToken, final String refreshToken, final String clientId, final String url, ConnectionResponseListener<String> taskListener) {
		super(url, taskListener);
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.clientId = clientId;
	}

	@Override
	protected b_2<String> doInBackground(Object... params) {
		b_2<String> result = null;
		try {
			initConnection();
			setRequestMethod(true, "POST");
			
			// The explicit form content type matches the url-encoded body built below. The login
			// and relogin tasks do not set this header.
			addHeader("Content-Type", "application/x-www-form-urlencoded");
			addHeader("Authorization", "Bearer "+accessToken);
			
			Uri.Builder uriB = new Uri.Builder().appendQueryParameter("client_id", clientId)
											    .appendQueryParameter("refresh_token", refreshToken);
			// Stays -1 if the encoded query is null, since then nothing is written or requested.
			int responseCode = -1;
			String query = uriB.build().getEncodedQuery();
			if (query != null) {
				super.write(query);
				responseCode = super.getResponseCode();
			}

			result = new b_2<String>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				// The body is passed on as plain text without JSON parsing, so a reply in any
				// format is accepted.
				String respuestaServer = super.getResponseString(responseCode);
				// Raw cast with Object argument selects the data setter instead of the error-message one
				((b_2) result).a((Object) respuestaServer);
			} else {
				String mensaje = super.getResponseString(responseCode);
				((b_2) result).a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Logout -> "+mensaje);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			super.closeConnection();
		}
		return result;
	}
}
