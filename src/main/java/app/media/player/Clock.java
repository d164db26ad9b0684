/*
 * Gives the current time in milliseconds and looper-bound handler wrappers; DEFAULT holds one
 * shared DefaultClock.
 */
package app.media.player;

import android.os.Handler;
import android.os.Looper;

/**
 * A source of time.
 */
public interface Clock {
    long currentTimeMs();
    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
    public static final DefaultClock DEFAULT = new DefaultClock();
}
