/*
 * Subclasses supply the unit ids per index and the network work (loadAd, showNative,
 * removeNativeFrom), and this class chains the two lower tiers. HighQualityNativeFallback enters
 * loadCommonQuality after the high unit. Each tier's failure step receives how many ads are still
 * missing, so the next tier asks only for those. pendingGroups and adContainers are keyed by the
 * container view.
 */
package app.ads

import adcore.AdsApplication
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import app.ads.callback.NativeAdCallback
import app.ads.holder.AdHolder
import sdk.SdkInitializer

/**
 * A native ad source with three ad units: high, then common, then low quality. Containers wait in
 * pendingGroups while their ad loads, and hold it in adContainers once shown.
 */
abstract class TieredNativeLoader {
    val pendingGroups: MutableCollection<ViewGroup> = HashSet()
    val adContainers: MutableMap<ViewGroup, AdHolder> = HashMap()

    abstract fun getTag(): String

    abstract fun getCommonAdUnitId(context: Context, index: Int): String

    abstract fun getHighAdUnitId(context: Context, index: Int): String

    abstract fun getLowAdUnitId(context: Context, index: Int): String

    abstract fun showNative(
        context: Context, index: Int, viewGroup: ViewGroup, scenario: String,
        closeIconResId: Int, adChoicesPlacement: Int, listener: NativeAdCallback?
    )

    abstract fun removeNativeFrom(viewGroup: ViewGroup)

    abstract fun loadAd(
        context: Context, viewGroup: ViewGroup, adUnitId: String, adCount: Int, scenario: String,
        adChoicesPlacement: Int, closeIconResId: Int, listener: NativeAdCallback?,
        callback: (String, Int) -> Unit
    )

    fun checkAppInitialized(context: Context) {
        SdkInitializer.initialize(context)
    }

    open fun loadCommonQuality(
        context: Context, index: Int, viewGroup: ViewGroup, count: Int, scenario: String,
        adChoicesPlacement: Int, closeIconResId: Int, listener: NativeAdCallback?
    ) {
        val adUnitId = getCommonAdUnitId(context, index)
        if (adUnitId.isEmpty()) {
            loadLowQuality(context, index, viewGroup, count, scenario, adChoicesPlacement, closeIconResId, listener)
        } else {
            // The failure step passes on left, the ads still missing: asked for 3 with 1 filled,
            // the low tier is asked for 2.
            loadAd(context, viewGroup, adUnitId, count, scenario, adChoicesPlacement, closeIconResId, listener) { _, left ->
                loadLowQuality(context, index, viewGroup, left, scenario, adChoicesPlacement, closeIconResId, listener)
            }
        }
    }

    open fun loadLowQuality(
        context: Context, index: Int, viewGroup: ViewGroup, count: Int, scenario: String,
        adChoicesPlacement: Int, closeIconResId: Int, listener: NativeAdCallback?
    ) {
        // The last failure step takes the container out of pendingGroups and tells listener; the
        // count left is ignored.
        val failed: (String, Int) -> Unit = { errorMsg, _ ->
            pendingGroups.remove(viewGroup)
            listener?.onAdFailed(errorMsg)
        }
        val adUnitId = getLowAdUnitId(context, index)
        if (adUnitId.isEmpty()) {
            // With no low unit the whole count is still missing, and failure follows at once
            // without calling loadAd.
            failed("${getTag()}: no ad unit", count)
        } else {
            loadAd(context, viewGroup, adUnitId, count, scenario, adChoicesPlacement, closeIconResId, listener, failed)
        }
    }

    /**
     * An application that does not implement AdsApplication gives an empty key, the same as a
     * placement without one.
     */
    fun resolveAdsKey(application: Application, featureId: Int, keyId: Int): String =
        (application as? AdsApplication)?.getAdsKey(featureId, keyId) ?: ""
}
