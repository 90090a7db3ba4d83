package b.a.b.f;

/**
 * Result of a web-API task: onResponseOk with the data when the server answered 2xx, otherwise
 * onResponseError with the error text (null when the request failed before an answer) and the
 * HTTP code (-1 when there was none).
 */
public interface ConnectionResponseListener<T> {

    void onResponseOk(T response);

    void onResponseError(String error, int responseCode);
}
