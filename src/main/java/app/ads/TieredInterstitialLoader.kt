/*
 * Subclasses supply each tier's unit id and the network work (loadAd, show, clear), and this class
 * chains the two lower tiers. HighQualityInterstitialFallback enters loadCommonQuality once the
 * high unit fails. Each loadAd call gets a failure step that moves one tier down. An empty id
 * skips its tier.
 */
package app.ads

import adcore.AdLoadCallback
import adcore.AdShowCallback
import android.app.Activity
import android.content.Context
import sdk.SdkInitializer

/**
 * A full-screen ad source with three ad units: high, then common, then low quality. Only the
 * failure of the last tier reaches the caller, and it ends the load.
 */
abstract class TieredInterstitialLoader {
    /**
     * In this class it is cleared only when the low tier fails.
     */
    var isLoading = false

    abstract fun getTag(): String

    abstract fun getCommonAdUnitId(context: Context, featureId: Int): String

    abstract fun getHighAdUnitId(context: Context, featureId: Int): String

    abstract fun getLowAdUnitId(context: Context, featureId: Int): String

    abstract fun clear()

    abstract fun isAvailable(): Boolean

    abstract fun show(activity: Activity, position: String, callback: AdShowCallback?): Boolean

    abstract fun load(context: Context, featureId: Int, callback: AdLoadCallback<Unit>?)

    abstract fun loadAd(context: Context, adUnitId: String, callback: AdLoadCallback<Unit>?, onFailed: (String) -> Unit)

    fun checkAppInitialized(context: Context) {
        SdkInitializer.initialize(context)
    }

    open fun loadCommonQuality(context: Context, featureId: Int, callback: AdLoadCallback<Unit>?) {
        val adUnitId = getCommonAdUnitId(context, featureId)
        if (adUnitId.isEmpty()) {
            loadLowQuality(context, featureId, callback)
        } else {
            // A failure of the common unit goes on to the low tier and does not reach callback.
            loadAd(context, adUnitId, callback) { loadLowQuality(context, featureId, callback) }
        }
    }

    open fun loadLowQuality(context: Context, featureId: Int, callback: AdLoadCallback<Unit>?) {
        // The last failure step clears isLoading and then tells callback; both tiers above end
        // here.
        val failed: (String) -> Unit = { errorMsg ->
            isLoading = false
            callback?.onFailed(errorMsg)
        }
        val adUnitId = getLowAdUnitId(context, featureId)
        if (adUnitId.isEmpty()) failed("${getTag()}: no ad unit") else loadAd(context, adUnitId, callback, failed)
    }
}
