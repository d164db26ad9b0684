/*
 * Tracks a multi-ad request through the reqNum array it shares with NativeAdLoader.loadAd, and
 * calls callback with the shortfall when fewer than adCount ads arrive.
 */
package app.promotion.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdLoadCallback(
    private val reqNum: Array<Int>,
    private val loader: NativeAdLoader,
    private val adCount: Int,
    private val callback: (String, Int) -> Unit
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The remaining count goes to callback with the error text; for example, adCount 3 with 1
        // loaded passes 2.
        reqNum[1] = adCount - reqNum[0]
        callback(error.toString(), reqNum[1])
    }

    override fun onAdLoaded() {
        reqNum[0]++
        var isLoading = false
        loader.adLoader?.let {
            isLoading = it.isLoading
        }
        // Acts only once the loader stops loading: adCount 3 with 2 loaded calls callback with an
        // empty message and 1, and a full batch calls nothing.
        if (!isLoading) {
            val leftCount = adCount - reqNum[0]
            if (leftCount > 0) {
                callback("", leftCount)
            }
        }
    }
}
