/*
 * A Runnable for posting: on run it asks AdsHelper.showInterstitial again for the same activity,
 * passing no callback.
 */
package app.ads.callbacks

import android.app.Activity
import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * Tries the delayed interstitial again.
 */
class DelayedAdRunnable(private val helper: AdsHelper, private val activity: Activity) : Runnable {
    override fun run() {
        helper.showInterstitial(activity, null)
    }
}
