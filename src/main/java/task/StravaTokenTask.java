/*
 * Runs one form-encoded POST off the main thread and hands the response body to the callback on
 * the main thread. The setters must all be called before execute, since doInBackground reads the
 * fields once. The HTTP status is kept in a field so onPostExecute can choose between onSuccess
 * and onError.
 */
package task;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import callback.StravaTokenCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Exchanges a Strava authorization code for tokens: a form POST of client_id, client_secret, code
 * and grant_type to the token URL; the callback gets the raw JSON answer
 * (access_token, refresh_token, expires_at).
 */
public class StravaTokenTask extends AsyncTask<Void, Void, String> {

    private final StravaTokenCallback<String> callback;
    private String url;
    private String clientId;
    private String clientSecret;
    private String code;
    private String grantType;
    /**
     * -1 means no HTTP status was received, either before the request ran or after a failure.
     */
    private int responseCode = -1;

    public StravaTokenTask(StravaTokenCallback<String> callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            // Uri.Builder URL-encodes each value, and getEncodedQuery gives the name=value&...
            // body without a leading question mark.
            String body = new Uri.Builder()
                    .appendQueryParameter("client_id", clientId)
                    .appendQueryParameter("client_secret", clientSecret)
                    .appendQueryParameter("code", code)
                    .appendQueryParameter("grant_type", grantType)
                    .build().getEncodedQuery();
            // A null or malformed url throws here, and the catch below reports it as an error with
            // code -1.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput is needed before getOutputStream can write the request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Accept", "application/json");
            // Closing the stream ends the body before getResponseCode sends the request and reads
            // the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            responseCode = connection.getResponseCode();
            // Outside the 2xx range the body comes from the error stream, so onError receives the
            // server's error JSON.
            InputStream in = responseCode >= 200 && responseCode < 300 ? connection.getInputStream() : connection.getErrorStream();
            // An answer with no body gives an empty string, and the status still decides the
            // callback.
            if (in == null) return "";
            StringBuilder sb = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e("DALNONIX_FIT", "Strava token exchange: " + e);
            // Any failure, including one after a status was read, resets the code so onPostExecute
            // reports onError(null, -1).
            responseCode = -1;
            return null;
        } finally {
            // The connection is released on success and on failure.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback == null) return;
        // Only 2xx statuses count as success, and every other code, including -1, goes to onError
        // with the body.
        if (responseCode >= 200 && responseCode < 300) callback.onSuccess(result);
        else callback.onError(result, responseCode);
    }
}
