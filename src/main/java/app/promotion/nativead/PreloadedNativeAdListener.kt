package app.promotion.nativead

import app.ads.callback.NativeAdCallback
import app.ads.holder.AdHolder
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands each ad of a batch load to the listener, which keeps it; with no listener it is freed.
 */
class PreloadedNativeAdListener(private val listener: NativeAdCallback?) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Destroy runs when listener is null, or when onAdReady itself returns null.
        listener?.onAdReady(AdHolder(nativeAd)) ?: nativeAd.destroy()
    }
}
