package app.ads.holder

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A native ad shown in a container; destroy frees it when the container lets it go.
 */
class AdHolder(val nativeAd: NativeAd) {
    /**
     * Call once the container no longer shows the ad.
     */
    fun destroy() {
        nativeAd.destroy()
    }
}
