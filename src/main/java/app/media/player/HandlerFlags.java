package app.media.player;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches of the ads handlers; all off until set.
 */
public final class HandlerFlags {
    /**
     * Starts false; atomic, so a change made on one thread is seen on the others.
     */
    public static final AtomicBoolean reportCrashes = new AtomicBoolean();

    private HandlerFlags() {
    }
}
