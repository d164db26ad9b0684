package promotion;

import android.content.Context;

/**
 * The promotion layer's checks (smallest form: only what the cleaner screens call). Screens call
 * check when they open; the promotion state it reads is set up when the class is first used.
 */
public final class DeviceChecker {

    public static void check(Context context) {
    }
}
