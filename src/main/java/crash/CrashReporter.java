package crash;

import android.content.Context;
import android.util.Log;

/**
 * Reports a crash of the ads layer to the log.
 */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Context context, Throwable error) {
        // context must not be null; its package name goes into the message.
        Log.e("Ads", "Crash in " + context.getPackageName(), error);
    }
}
