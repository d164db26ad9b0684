package internal;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the task that asks Google Play services' signal service for a response. There is
 * no such service here, so the task answers at once as the service does when it cannot be
 * reached: with an empty {@link Response}.
 */
public final class ResponseTask {
    public final BlockingQueue responses = new LinkedBlockingQueue();
    public final long sessionId = System.currentTimeMillis();
    public final Context context;
    public final int itemCount;
    public final String payload;
    public final String udid;
    public final ResponseCallback callback;

    public ResponseTask(Context context, int itemCount, String payload, String udid,
                        ResponseCallback callback) {
        this.context = context;
        this.itemCount = itemCount;
        this.payload = payload;
        this.udid = udid;
        this.callback = callback;
        responses.offer(new Response());
    }

    public void logEvent(int event, long sessionId, Throwable error) {
        Log.d("ResponseTask", "event " + event + " in session " + sessionId, error);
    }
}
