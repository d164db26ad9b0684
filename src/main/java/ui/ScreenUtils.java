package ui;

import android.content.Context;

public final class ScreenUtils {

    /** Thumbnail side in pixels: a quarter of the screen width. */
    public static int getImageSize(Context context) {
        // Integer division: a 1080-pixel-wide screen gives 270. The width follows the current
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
