package com.fenvaro.promotion.ads.helper;

import android.app.Application;
import android.widget.FrameLayout;

import promotion.remote.PromotionBackend;

/**
 * The ad layer's helper, with only the members the promotion screens use: the exit native ad's
 * view, the ad-free switch and the flag set before the app hands the user to the store.
 */
public class AdsHelper {
    private static AdsHelper instance;

    /** Holds the loaded exit native ad, or no child when none is loaded. */
    public FrameLayout exitNativeAdLayout;
    public boolean openingExternalApp;

    public static AdsHelper getInstance(Application application) {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    /** True once the ad-removal purchase is made. */
    public boolean isAdFree() {
        return PromotionBackend.adRemoved;
    }
}
