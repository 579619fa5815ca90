package base.net.http.api;

/**
 * Answer of an ActionSender request, called on the main thread. onSuccess gets the answer's data
 * as JSON text; onError gets a refusal from the server (its code and msg); onFailure gets a request
 * that did not reach an answer (code -1) or an HTTP status other than 200.
 */
public interface ApiCallback<T> {

    void onSuccess(int code, T data);

    default void onError(int code, String message) {
    }

    default void onFailure(int code, String message) {
    }
}
