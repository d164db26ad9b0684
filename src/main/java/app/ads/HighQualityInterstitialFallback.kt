package app.ads

import adcore.AdLoadCallback
import android.content.Context

/**
 * Run when the high-quality unit fails: goes on with the common-quality one.
 */
class HighQualityInterstitialFallback(
    private val loader: TieredInterstitialLoader,
    private val context: Context,
    private val featureId: Int,
    private val callback: AdLoadCallback<Unit>?
) : (String) -> Unit {
    /**
     * The high tier's error is dropped; only the last tier's failure reaches the caller.
     */
    override fun invoke(errorMsg: String) {
        loader.loadCommonQuality(context, featureId, callback)
    }
}
