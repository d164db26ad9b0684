package app.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A {@link Handler} that sends every message through {@link #processMessage(Message)}, so a
 * subclass can wrap the dispatch.
 */
public class BaseAdHandler extends Handler {
    public BaseAdHandler(Looper looper) {
        super(looper);
    }

    /**
     * Final, so subclasses wrap dispatch by overriding processMessage instead.
     */
    @Override
    public final void dispatchMessage(Message message) {
        processMessage(message);
    }

    public void processMessage(Message message) {
        // This is the normal route to the callback or handleMessage. An override that skips this
        // call drops the message.
        super.dispatchMessage(message);
    }
}
