package app.media.player;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Switches of the ads logging; all off until set.
 */
public final class AdsFlags {
    /**
     * Atomic, so any thread can flip it and the change is seen without locking.
     */
    public static final AtomicBoolean verboseLogging = new AtomicBoolean();

    private AdsFlags() {
    }
}
