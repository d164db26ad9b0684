package app.promotion.nativead

import android.view.ViewGroup
import app.ads.callback.NativeAdCallback
import app.ads.holder.AdHolder
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a loaded ad in its container, unless the container was let go while it loaded.
 */
class NativeAdLoadedListener(
    private val viewGroup: ViewGroup,
    private val style: BaseNativeAdStyle,
    private val closeIconResId: Int,
    private val listener: NativeAdCallback?
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // False means the container was let go while the ad loaded, so the ad is freed and never
        // shown.
        if (!style.pendingGroups.remove(viewGroup)) {
            nativeAd.destroy()
            return
        }
        val holder = AdHolder(nativeAd)
        // An earlier holder for this container is destroyed so its ad does not stay alive.
        style.adContainers.put(viewGroup, holder)?.destroy()
        style.populateAdView(viewGroup, nativeAd, holder, closeIconResId, listener)
    }
}
