package client;

/**
 * Settings of one request: its id.
 */
public final class RequestConfig {
    /**
     * Stored as given, with no null check.
     */
    public final String requestId;

    public RequestConfig(String requestId) {
        this.requestId = requestId;
    }
}
