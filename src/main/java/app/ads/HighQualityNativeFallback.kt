package app.ads

import android.content.Context
import android.view.ViewGroup
import app.ads.callback.NativeAdCallback

/**
 * Run when the high-quality unit leaves ads missing: asks the common-quality one for them.
 */
class HighQualityNativeFallback(
    private val style: TieredNativeLoader,
    private val context: Context,
    private val index: Int,
    private val viewGroup: ViewGroup,
    private val scenario: String,
    private val adChoicesPlacement: Int,
    private val closeIconResId: Int,
    private val listener: NativeAdCallback?
) : (String, Int) -> Unit {
    /**
     * left is how many ads are still missing, so the common tier asks only for those; for example,
     * 3 asked and 1 filled gives 2.
     */
    override fun invoke(errorMsg: String, left: Int) {
        style.loadCommonQuality(context, index, viewGroup, left, scenario, adChoicesPlacement, closeIconResId, listener)
    }
}
