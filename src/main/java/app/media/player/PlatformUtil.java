package app.media.player;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

/**
 * Platform facts the player reads.
 */
public final class PlatformUtil {
    /**
     * Read once, when the class loads.
     */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** Returns the real size of the default display in pixels. */
    public static Point getDisplaySize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Real size includes system decorations such as the navigation bar.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
