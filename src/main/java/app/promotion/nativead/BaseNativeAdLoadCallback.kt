/*
 * Listens to a single native ad request: a failure passes the error text and the constructor's
 * adCount to callback, and a success only notifies the optional listener.
 */
package app.promotion.nativead

import app.ads.callback.NativeAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BaseNativeAdLoadCallback(
    private val listener: NativeAdCallback?,
    private val callback: (String, Int) -> Unit,
    private val adCount: Int
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback(error.toString(), adCount)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
