package core;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The services the ads layer shares: view-tree helper and error reporter.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final ViewTreeHelper viewTreeHelper = new ViewTreeHelper();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ViewTreeHelper {
        public void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
                // The listener fires on every layout pass until it is removed, not just once.
                observer.addOnGlobalLayoutListener(listener);
            }
        }
    }

    /** Logs errors of the ads layer; {@link #context} is set once the layer starts. */
    public static final class ErrorReporter {
        public Context context;

        public void report(Throwable error, String where) {
            // Logged under the tag Ads, with where as the message and error's stack trace.
            Log.e("Ads", where, error);
        }
    }
}
