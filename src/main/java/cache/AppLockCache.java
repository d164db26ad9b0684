package cache;

import android.content.Context;

import java.util.Map;

/**
 * An in-memory copy of the LOCK_APP flags (package name to locked). Writers call invalidate()
 * first, so the next read loads the file again.
 */
public final class AppLockCache {
    /**
     * Null means not loaded; the next isLocked call reads the preferences again.
     */
    private static Map<String, ?> lockFlags;

    /**
     * Synchronized with invalidate, so a reload and a reset never interleave.
     */
    public static synchronized boolean isLocked(Context context, String packageName) {
        if (lockFlags == null) {
            lockFlags = context.getSharedPreferences("LOCK_APP", Context.MODE_PRIVATE).getAll();
        }
        // Packages that are absent or hold a non-Boolean value count as unlocked.
        return Boolean.TRUE.equals(lockFlags.get(packageName));
    }

    public static synchronized void invalidate() {
        lockFlags = null;
    }
}
