package internal;

/**
 * A {@link Backend} that records nothing.
 */
public final class NoOpBackend implements Backend {
    /**
     * Each call returns at once without recording, so it can be used wherever a Backend is
     * expected.
     */
    @Override
    public void begin() {
    }

    @Override
    public void setCode(int code) {
    }

    @Override
    public void setRequestId(String requestId) {
    }
}
