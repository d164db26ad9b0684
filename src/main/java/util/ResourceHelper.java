package util;

import androidx.core.content.ContextCompat;

import common.ContextHolder;

/**
 * Resource look-ups through the application context.
 */
public final class ResourceHelper {
    public static int getColor(int res) {
        // ContextHolder.context must be set before the first call.
        return ContextCompat.getColor(ContextHolder.context, res);
    }
}
