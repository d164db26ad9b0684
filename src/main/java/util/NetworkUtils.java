/*
 * Static queries on device state: whether the active network is connected, whether the current
 * layout direction is right-to-left, and the inAppReview flag read straight from PromotionBackend.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import promotion.remote.PromotionBackend;

public final class NetworkUtils {
    public static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The store offers its in-app review card. */
    public static boolean isInAppReviewEnabled() {
        return PromotionBackend.inAppReview;
    }
}
