package http;

/**
 * Answers of one request, on the main thread: the body text, or a message.
 */
public interface HttpCallback {
    void onSuccess(Object response);

    void onError(String errMsg);
}
