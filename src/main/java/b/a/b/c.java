package b.a.b;

import android.os.AsyncTask;

import b.a.b.d.b_2;
import b.a.b.f.ConnectionResponseListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Base of the web-API tasks: one HttpURLConnection to the task's URL, opened, written, read and
 * closed by the subclass in doInBackground; the result goes to the listener on the main thread.
 */
public abstract class c<T> extends AsyncTask<Object, Void, b_2<T>> {

    private final String url;
    private final ConnectionResponseListener<T> listener;
    private HttpURLConnection connection;
    private OutputStream outputStream;

    public c(String url, ConnectionResponseListener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    protected void initConnection() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        outputStream = null;
    }

    /**
     * @param output true when a body is written after the headers
     */
    protected void setRequestMethod(boolean output, String method) throws IOException {
        connection.setRequestMethod(method);
        connection.setDoInput(true);
        if (output) connection.setDoOutput(true);
    }

    protected void setRequestMethod(String method) throws IOException {
        setRequestMethod(false, method);
    }

    protected void addHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    private OutputStream output() throws IOException {
        if (outputStream == null) {
            connection.setDoOutput(true);
            outputStream = connection.getOutputStream();
        }
        return outputStream;
    }

    protected void write(String text) throws IOException {
        output().write(text.getBytes());
    }

    protected void write(byte[] data) throws IOException {
        output().write(data);
    }

    protected void writeForcedUTF(String text) throws IOException {
        output().write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends the request (and the body written so far) and returns the HTTP code.
     */
    protected int getResponseCode() throws IOException {
        if (outputStream != null) {
            outputStream.flush();
            outputStream.close();
        }
        return connection.getResponseCode();
    }

    protected boolean isResponseCodeOk(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * The body of the answer: the input stream for a 2xx code, otherwise the error stream.
     */
    protected String getResponseString(int code) throws IOException {
        InputStream in = isResponseCodeOk(code) ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) return "";
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(line);
            }
        }
        return sb.toString();
    }

    protected void closeConnection() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    protected abstract b_2<T> doInBackground(Object... params);

    @Override
    protected void onPostExecute(b_2<T> result) {
        if (listener == null) return;
        if (result == null) {
            listener.onResponseError(null, -1);
        } else if (isResponseCodeOk(result.a())) {
            listener.onResponseOk(result.b());
        } else {
            listener.onResponseError(result.c(), result.a());
        }
    }
}
