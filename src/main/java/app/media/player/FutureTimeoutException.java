package app.media.player;

import java.util.concurrent.TimeoutException;

/**
 * The failure of a {@link TimeoutTask} whose time ran out.
 */
public final class FutureTimeoutException extends TimeoutException {
    /**
     * As a TimeoutException, it is caught by any handler for that type.
     */
    public FutureTimeoutException(String message) {
        super(message);
    }
}
