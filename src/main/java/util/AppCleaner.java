package util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import promotion.PromotionHelper;
import promotion.remote.PromotionBackend;

/**
 * Package checks, store links and the app's own data.
 */
public final class AppCleaner {
    private AppCleaner() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only whether the package resolves matters. From Android 11 a package hidden by
            // visibility rules counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openStorePage(Activity activity, String packageName) {
        PromotionHelper.openMarket(activity, packageName, "");
    }

    /** Asks the store for its in-app review card; where it offers none, opens the app's page. */
    public static void requestInAppReview(Activity activity) {
        // When the backend reports no review card, this app's own store page opens instead.
        if (!PromotionBackend.launchReviewFlow()) {
            openStorePage(activity, activity.getPackageName());
        }
    }

    /** Clears all of the app's data, as the system's "Clear storage" does. */
    public static void clearAppData(Context context) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
