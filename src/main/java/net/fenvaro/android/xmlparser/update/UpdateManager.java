/*
 * Compares the latest release held by the promotion backend with the installed version code, then
 * either toasts that there is no update or shows an update dialog. The dialog's buttons get null
 * listeners here; UpdateDialogShowListener is attached before show() so it is in place when the
 * dialog appears.
 */
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import clean.phonecleaner.R;
import promotion.dialog.UpdateDialogShowListener;
import promotion.remote.PromotionBackend;

/**
 * Asks the store for the newest release and, when it is newer than the installed one, offers it
 * in a dialog whose button opens its store page.
 */
public class UpdateManager {

    public void checkInAppUpdate(Activity activity) {
        UpdateResult release = PromotionBackend.latestRelease;
        // No release, or one whose code is equal or lower, counts as no update; for example,
        // release 42 against installed 42 shows the toast.
        if (release == null || release.versionCode <= installedVersion(activity)) {
            Toast.makeText(activity, R.string.update_none, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, release.versionName))
                .setPositiveButton(R.string.update_now, null)
                .setNegativeButton(R.string.update_later, null)
                .create();
        dialog.setOnShowListener(new UpdateDialogShowListener(dialog, release, activity));
        dialog.show();
    }

    private static long installedVersion(Activity activity) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, it reads as version 0, so any listed release with a
            // positive code counts as newer.
            return 0;
        }
    }
}
