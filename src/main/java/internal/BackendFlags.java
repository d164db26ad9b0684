package internal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches that turn the backends on by operation type; all off until set.
 */
public final class BackendFlags {
    /**
     * The ranges overlap, so one type may be covered by several switches; for example, type 7 is
     * covered by three.
     */
    public static final AtomicBoolean enabledForTypes4To10 = new AtomicBoolean();
    public static final AtomicBoolean enabledForTypes6To15 = new AtomicBoolean();
    public static final AtomicBoolean enabledForType7 = new AtomicBoolean();
    public static final AtomicBoolean enabledForTypes22To23 = new AtomicBoolean();

    private BackendFlags() {
    }
}
