package promotion;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.io.File;
import java.util.ArrayList;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;
import promotion.remote.PromotionBackend;
import util.AppCleaner;

/**
 * The promotion layer's gift and ad-free checks, the gift feed, and the store links. As a click
 * listener it opens the gift a GiftSwitchView shows.
 */
public final class PromotionHelper implements View.OnClickListener {
    public static final String TAG = "PromotionHelper";
    /** Web store page, used when no store app can open a market link. */
    public static String webStoreUrl = "https://play.google.com/store/apps/details?id=";
    /** The gift feed as the promotion server sends it. */
    public static ArrayList<GiftItem> gifts = PromotionBackend.gifts;
    /**
     * Resolved when the class loads, so the application must exist by then.
     */
    public static File iconCacheDir = new File(AbstractApplication.getApplication().getCacheDir(), "gift_icons");

    public final GiftSwitchView giftView;
    public final Activity activity;

    public PromotionHelper(GiftSwitchView giftView, Activity activity) {
        this.giftView = giftView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null before the first icon is shown or with an empty feed, and then a tap does nothing.
        GiftItem gift = giftView.getGift();
        if (gift != null) {
            openMarket(activity, gift.packageName, "");
        }
    }

    /** Called by the cleaner screens as they open; the promotion stand-in has nothing to set up. */
    public static void check(Context context) {
    }

    public static boolean isAdRemoved(Context context) {
        // The ad helper needs an Application, so the given context's application context is cast.
        return AdsHelper.getInstance((Application) context.getApplicationContext()).isAdFree();
    }

    public static boolean isGiftOnly(Context context) {
        return PromotionBackend.giftOnly;
    }

    /** True when there is no gift to show: the feed is empty or every gift is installed. */
    public static boolean allGiftsInstalled() {
        for (GiftItem gift : gifts) {
            if (!AppCleaner.isInstalled(AbstractApplication.getApplication(), gift.packageName)) {
                return false;
            }
        }
        return true;
    }

    /** Puts the gift view in the toolbar item and starts it over the gift feed. */
    public static void showGift(Activity activity, MenuItem item, GiftSwitchView giftView) {
        // start() comes after setGift, because setGift resets the index to before the first gift.
        item.setActionView(giftView);
        giftView.setGift(gifts);
        giftView.start();
        giftView.setOnClickListener(new PromotionHelper(giftView, activity));
    }

    public static String getReferrerSuffix() {
        return AbstractApplication.getApplication().getPackageName();
    }

    /** Opens the store page of packageName; referrer is appended to the market link. */
    public static void openMarket(Activity activity, String packageName, String referrer) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName + referrer)));
        } catch (ActivityNotFoundException e) {
            // Without an app for market links the web page opens instead, and the referrer is not
            // passed there.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webStoreUrl + packageName)));
        }
    }
}
