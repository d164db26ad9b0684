// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK): native loads end in
// onAdFailedToLoad (no fill) unless a test called AdFill.fill.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val listener: AdListener?,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?
) {
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) = loadAds(request, 1)

    /** Asks for up to count ads (at most 5, as the SDK allows). */
    fun loadAds(request: AdRequest, count: Int) {
        isLoading = true
        val wanted = count.coerceIn(1, 5)
        AdFill.deliver({ error ->
            isLoading = false
            listener?.onAdFailedToLoad(error)
        }) { first ->
            for (i in 0 until wanted) {
                isLoading = i < wanted - 1
                onLoaded?.onNativeAdLoaded(if (i == 0) first else NativeAd(first.headline, first.body, first.callToAction))
                listener?.onAdLoaded()
            }
        }
    }

    /**
     * Context and ad unit ID are dropped here, while the SDK uses the unit ID to choose what it
     * loads.
     */
    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null

        /**
         * Ignores the options, which the SDK applies to its loads.
         */
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun withAdListener(listener: AdListener): Builder {
            this.listener = listener
            return this
        }

        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener): Builder {
            this.onLoaded = onLoaded
            return this
        }

        fun build() = AdLoader(listener, onLoaded)
    }
}
