package internal;

/**
 * Whether the backends may run at all; off until set.
 */
public final class BackendSupport {
    /**
     * volatile, so a value set on one thread is seen by every other thread.
     */
    public static volatile boolean enabled;

    private BackendSupport() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
