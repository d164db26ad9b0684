package actions;

import android.app.Activity;

/**
 * Whether a screen may still hand over to another feature: not once it is finishing.
 */
public final class ActionGate {

    public static boolean isAllowed(Activity activity) {
        // Turns false as soon as finish() has been called, so callers skip the hand-over from then
        // on.
        return !activity.isFinishing();
    }
}
