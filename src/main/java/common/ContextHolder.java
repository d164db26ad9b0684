package common;

import android.content.Context;

/**
 * The application context, set once the application starts.
 */
public final class ContextHolder {
    /**
     * Null until the application sets it at start; read it only after that.
     */
    public static Context context;
}
