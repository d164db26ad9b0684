/*
 * Rewarded counterpart of the load listener: a load stores the ad in the helper's rewardedAd
 * field, and load, failure and reward events reach the optional wrapped listener.
 */
package app.ads.callbacks

import adcallback.RewardedAdLoadCallback
import admodel.LoadedAd
import com.fenvaro.promotion.ads.helper.AdsHelper

class AdsHelperRewardListener(
    private val helper: AdsHelper,
    private val listener: RewardedAdLoadCallback?,
) : RewardedAdLoadCallback {
    override fun onAdLoaded(any: Any) {
        // Assigned before forwarding, so the helper already holds the ad when the listener runs.
        helper.rewardedAd = any as LoadedAd
        listener?.onAdLoaded(any)
    }

    override fun onAdFailed(errorMsg: String) {
        listener?.onAdFailed(errorMsg)
    }

    override fun onAdRewarded() {
        listener?.onAdRewarded()
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun onAdClosed() {}
}
