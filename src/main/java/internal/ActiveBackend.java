/*
 * Stores an operation's start time, code and request id in public fields for others to read, and
 * does nothing else with them.
 */
package internal;

import android.content.Context;
import android.os.SystemClock;

/**
 * A {@link Backend} that records the operation of one type.
 */
public final class ActiveBackend implements Backend {
    public final Context context;
    public final int type;
    /**
     * -1 means begin has not run. begin sets elapsedRealtime, which counts from boot and ignores
     * wall-clock changes.
     */
    public long startTimeMs = -1;
    public int code;
    public String requestId;

    public ActiveBackend(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void begin() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
