package utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * The storage gate of the file-transfer tool: true when the app may serve the phone's files.
 * Without all-files access (Android 11+) it opens that settings page and returns false.
 */
public final class AppPermissions {
    public static Boolean ifOpenPermission(Context context) {
        // From Android 11 all-files access is what grants broad file access; the write permission
        // is checked only below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true;
            }
            // Opens this app's own entry on the settings page. The user's answer is not awaited,
            // so callers must check again later.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
