package app.media.player;

/**
 * Hears of each response text a request delivers.
 */
public interface ResponseTracker {
    /**
     * May be called more than once for one request, once per response text.
     */
    void onResponse(String response);
}
