package app.media.player;

import android.os.Handler;

/**
 * A {@link Handler} made by a {@link Clock}.
 */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns false when the message could not be queued, for example because the looper has quit.
     */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
