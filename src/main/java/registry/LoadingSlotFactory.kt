/*
 * Splash ad slot backed by the ads helper's interstitial: ready while one is loaded, and showing
 * maps its shown and dismissed events onto the splash callback.
 */
package registry

import adcallback.AdCallback
import adcore.AdShowCallback
import adslot.SplashAdSlot
import android.app.Activity
import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * The splash ad is the interstitial loaded while the splash counts down.
 */
class LoadingSlotFactory : SplashAdSlot {
    override fun isReady(activity: Activity) = AdsHelper.getInstance(activity.application).isInterstitialLoaded()

    override fun show(activity: Activity, callback: AdCallback) {
        val shown = AdsHelper.getInstance(activity.application).showInterstitial(activity, object : AdShowCallback {
            override fun onShown() = callback.onShown()

            override fun onDismissed() = callback.onClosed()
        })
        // showInterstitial returned false, so failure is reported to the callback instead.
        if (!shown) {
            callback.onFailed("no interstitial loaded")
        }
    }
}
