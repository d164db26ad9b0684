/*
 * Places promotional content into an activity's views: a rotating gift view, an interstitial ad,
 * and banners loaded into or released from a ViewGroup. Ad calls go through AdsHelper.getInstance
 * with the application object, and releaseBannerAd passes the receiving ViewGroup to destroyBanner
 * so it can match the banner placed there by loadBannerAd.
 */
package app.cleaner.misc

import adcore.AdShowCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.callback.NativeAdCallback
import app.ads.holder.AdHolder
import com.fenvaro.cleaner.MainApplication
import com.fenvaro.promotion.ads.helper.AdsHelper
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import promotion.PromotionHelper
import util.NetworkUtils

fun showGiftView(activity: Activity, container: ViewGroup) {
    // The gift view is shown only when the network is up and PromotionHelper.allGiftsInstalled() is
    // false. Otherwise the container is hidden.
    if (NetworkUtils.isConnected(activity) && !PromotionHelper.allGiftsInstalled()) {
        val giftSwitchView = GiftSwitchView(activity, null)
        container.addView(giftSwitchView)
        container.visibility = View.VISIBLE
        // The view is already added and visible at this point, so if the activity is finishing or
        // the view is released it stays in the container with no gifts, no start() and no click
        // listener.
        if (!activity.isFinishing && !giftSwitchView.isReleased()) {
            giftSwitchView.setGift(PromotionHelper.gifts)
            giftSwitchView.start()
            // A PromotionHelper built around this view and activity handles the clicks.
            giftSwitchView.setOnClickListener(PromotionHelper(giftSwitchView, activity))
        }
    } else {
        container.visibility = View.GONE
    }
}

/**
 * onFinished runs at once when no interstitial is shown. Otherwise it runs only from the
 * onDismissed callback.
 */
fun showInterstitialAd(activity: Activity, onFinished: () -> Unit) {
    val application: Application = AbstractApplication.getApplication()
    if (!AdsHelper.getInstance(application).showInterstitial(activity, object : AdShowCallback {
            override fun onDismissed() {
                onFinished()
            }

            // Nothing happens on show; the caller's continuation waits for dismissal.
            override fun onShown() {

            }

        })) {
        onFinished()
    }
}

fun ViewGroup.loadBannerAd(context: Context) {
    AdsHelper.loadBanner(AdsHelper.getInstance(MainApplication.app), context, this, object : NativeAdCallback {
        override fun onAdLoaded() {

        }

        // Returning true lets the banner attach to this container whenever it is ready.
        override fun canAttach(): Boolean {
            return true
        }

        override fun onAdReady(holder: AdHolder?) {

        }

        override fun onAdFailed(errorMsg: String) {

        }

    })
}

fun ViewGroup.releaseBannerAd() {
    AdsHelper.getInstance(MainApplication.app).destroyBanner(AdsHelper.BANNER, this)
}
