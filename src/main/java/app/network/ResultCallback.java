package app.network;

/**
 * Answer of one request of the Volley services: the parsed result on success, or the HTTP status
 * (or error type) and a message on failure.
 *
 * @param <T> the result type
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
