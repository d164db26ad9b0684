/*
 * Stores each loaded ad on the helper, then forwards events to the optional wrapped listener;
 * close events are dropped and isReady always reports true.
 */
package app.ads.callbacks

import adcallback.AdLoadCallback
import admodel.LoadedAd
import com.fenvaro.promotion.ads.helper.AdsHelper

class AdsHelperLoadListener(
    private val helper: AdsHelper,
    private val listener: AdLoadCallback?,
) : AdLoadCallback {
    override fun onAdLoaded(any: Any) {
        // A non-LoadedAd argument throws here, before the listener hears of it.
        helper.loadedAd = any as LoadedAd
        listener?.onAdLoaded(any)
    }

    override fun onAdFailed(errorMsg: String) {
        listener?.onAdFailed(errorMsg)
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun onAdClosed() {}
}
