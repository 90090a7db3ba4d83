package callback;

/**
 * Result of the Strava token exchange: the answer's body on success, or the error body and the
 * HTTP code (-1 when there was no answer).
 */
public interface StravaTokenCallback<T> {

    void onSuccess(T data);

    void onError(T data, int code);
}
