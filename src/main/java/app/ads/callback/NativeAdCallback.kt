package app.ads.callback

import app.ads.holder.AdHolder

/**
 * Told about one native ad request: onAdLoaded when the SDK fills, canAttach whether the style
 * may put the ad view into the container, onAdReady with the shown ad (null when ads are off)
 * and onAdFailed when every tier failed.
 */
interface NativeAdCallback {
    fun onAdLoaded()

    /**
     * Returning false keeps a loaded ad out of the container.
     */
    fun canAttach(): Boolean

    /**
     * holder is null when ads are off, so check it before use.
     */
    fun onAdReady(holder: AdHolder?)

    fun onAdFailed(errorMsg: String)
}
