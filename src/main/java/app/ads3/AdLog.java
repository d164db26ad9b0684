/*
 * Verbose logging for the ad code under the "Ads" tag. Output needs two things: the base logger's
 * loggability check at level 2 and the verbose boolean flag. A message longer than 4000 characters
 * is cut by the shared splitter and written as pieces, the first under "Ads" and the rest under
 * "Ads-cont".
 */
package app.ads3;

import android.util.Log;

import app.media.player.AdsBaseLogger;
import app.media.player.AdsFlags;

import com.google.common.base.Splitter;

import java.util.Iterator;

public final class AdLog extends AdsBaseLogger {


    public static boolean isLoggingEnabled() {
        if (!AdsBaseLogger.isLoggable(2) || !((Boolean) AdsFlags.verboseLogging.get()).booleanValue()) {
            return false;
        }
        return true;
    }

    public static void logVerbose(String str) {
        if (isLoggingEnabled()) {
            // A null message, or one of up to 4000 characters, goes out in a single call. Longer
            // text is split so that each piece is logged on its own.
            if (str == null || str.length() <= 4000) {
                Log.v("Ads", str);
                return;
            }
            Splitter splitter = AdsBaseLogger.splitter;
            Iterator it = splitter.split(str).iterator();
            // Only the first piece keeps the "Ads" tag, so a reader can tell where a message
            // starts and join the following "Ads-cont" pieces to it.
            boolean first = true;
            while (it.hasNext()) {
                String str2 = (String) it.next();
                if (first) {
                    Log.v("Ads", str2);
                } else {
                    Log.v("Ads-cont", str2);
                }
                first = false;
            }
        }
    }

    public static void logVerboseThrowable(String str, Throwable th) {
        if (isLoggingEnabled()) {
            Log.v("Ads", str, th);
        }
    }
}
