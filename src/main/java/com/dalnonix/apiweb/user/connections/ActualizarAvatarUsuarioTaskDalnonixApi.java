/*
 * Uploads a PNG avatar image with an authenticated PUT request, building a one-part
 * multipart/form-data body by hand. doInBackground opens the connection, sets the headers, streams
 * the body and then reads the response code. On an accepted reply, the avatarUrl field of the JSON
 * becomes the result data. On any other reply, the reply text becomes the error message and is
 * logged.
 */
package com.dalnonix.apiweb.user.connections;

import android.util.Log;

import b.a.b.c;
import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import org.json.JSONObject;

public class ActualizarAvatarUsuarioTaskDalnonixApi extends c<String> {

	private String accessToken;
	private byte[] imageData;

	public ActualizarAvatarUsuarioTaskDalnonixApi(final String url, final String accessToken, final byte[] imageData, ConnectionResponseListener<String> taskListener) {
		super(url, taskListener);
		this.accessToken = accessToken;
		this.imageData = imageData;
	}

	@Override
	protected b_2<String> doInBackground(Object... params) {
		b_2<String> result = null;
		try {
			initConnection();
			setRequestMethod(true, "PUT");
			// The boundary in this header must match, character for character, the delimiter lines
			// written below; changing one without the other leaves the server unable to split the
			// parts.
			addHeader("Content-Type", "multipart/form-data;charset=utf-8;boundary=7HUmlKuwZwJ1vr8tuKPB6Hy7eQ1QS5m17iMk_7");
			addHeader("Accept", "application/json");
			addHeader("Authorization", "Bearer " + accessToken);
			
            // Each part header line ends in CRLF, and a blank CRLF line separates the headers from
            // the raw image bytes. The closing delimiter carries a trailing "--".
            write("--7HUmlKuwZwJ1vr8tuKPB6Hy7eQ1QS5m17iMk_7\r\n");
            write("Content-Disposition: form-data; name=\"avatar\"; filename=\"avatar.png\"\r\n");
            write("Content-Type: image/png\r\n");
            write("\r\n");
            write(imageData);
            write("\r\n");
            write("--7HUmlKuwZwJ1vr8tuKPB6Hy7eQ1QS5m17iMk_7--\r\n");

			int responseCode = super.getResponseCode();

			result = new b_2<String>();
			result.a(responseCode);

			if (super.isResponseCodeOk(responseCode)) {
				JSONObject jsonResponse = new JSONObject(super.getResponseString(responseCode));
				// An accepted JSON reply that lacks avatarUrl leaves the result with no data set.
				if (jsonResponse.has("avatarUrl"))
					// Raw cast with Object argument selects the data setter instead of the error-message one
					((b_2) result).a((Object) jsonResponse.getString("avatarUrl"));
			} else {
				String mensaje = super.getResponseString(responseCode);
				((b_2) result).a(mensaje);
				Log.e("DALNONIX_API_WEB_LIB", "Set avatar user -> " + mensaje);
			}
		} catch (Exception e) {
			 // The exception is only printed. The method then returns whatever result existed,
			 // which is null if the failure came before the result was created.
			 e.printStackTrace();
		} finally {
			super.closeConnection();
		}
		return result;
	}
}
