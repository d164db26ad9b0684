package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import launcher.LockLauncher;

public final class LockServiceUtil {

    /**
     * True only when granted; a denied permission, or one the app does not declare, gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** After the app lock's own pattern or passcode was given: into the app lock. */
    public static void handleUnlock(Activity activity) {
        LockLauncher.start(activity);
    }
}
