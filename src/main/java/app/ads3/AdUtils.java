package app.ads3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Helpers of the ads layer.
 */
public final class AdUtils {
    /** Starts the intent; from a context that is no activity it starts in a new task. */
    public static void launchIntent(Context context, Intent intent) {
        // The first try keeps the caller's flags; FLAG_ACTIVITY_NEW_TASK is added only after a
        // failure.
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A missing activity on the retry is only logged, while other exceptions still
            // propagate.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException notFound) {
                Log.w("Ads", "No activity for " + intent, notFound);
            }
        }
    }
}
