package internal;

/**
 * Records one traced operation: when it began, its code and the request it belongs to.
 */
public interface Backend {
    /**
     * Marks the start. An implementation may ignore every call, as NoOpBackend does.
     */
    void begin();

    void setCode(int code);

    void setRequestId(String requestId);
}
