package app.media.player;

import android.util.Log;

import com.google.common.base.Splitter;

/**
 * Logging under the "Ads" tag.
 */
public class AdsBaseLogger {
    /** Log.v takes at most about 4000 characters, so longer text goes out in chunks. */
    public static final Splitter splitter = Splitter.fixedLength(4000);

    /**
     * Warnings and errors always pass. Lower levels pass only when the "Ads" tag is enabled for
     * that level.
     */
    public static boolean isLoggable(int level) {
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }

    public static void logWarning(String message) {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", message);
        }
    }
}
