package core.sdk.common.callback;

/**
 * Answer of a feedback request, called on the main thread.
 */
public interface RequestCallback<T> {

    void onSuccess(int code, T data);

    void onFailure(int code, String message);
}
