package internal;

/**
 * A response of the signal service; status 0 until the service sets one.
 */
public final class Response {
    /**
     * A read before the service answers sees 0.
     */
    public int status;
}
