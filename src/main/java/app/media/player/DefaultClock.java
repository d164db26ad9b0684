/*
 * Wall-clock time comes from System.currentTimeMillis.
 */
package app.media.player;

import android.os.Handler;
import android.os.Looper;

/**
 * The system's {@link Clock}.
 */
public final class DefaultClock implements Clock {
    @Override
    public long currentTimeMs() {
        return System.currentTimeMillis();
    }

    @Override
    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        // Each call makes a new Handler, which delivers its messages to the callback on the given
        // looper's thread.
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
