/*
 * Supplies the small-layout style for BaseNativeAdStyle, resolving the high, common and low tiers
 * from key ids 6320, 6319 and 6318, which it shares with the exit and medium styles.
 */
package app.promotion.nativead

import android.content.Context
import clean.phonecleaner.R

class SmallNativeAdStyle : BaseNativeAdStyle() {

    private val tag = SmallNativeAdStyle::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6319)
    }

    override fun getHighAdUnitId(context: Context, index: Int): String {
        // An empty result sends showNative straight to the common tier.
        return resolveAdUnitId(context, index, 6320)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6318)
    }

    /**
     * Ignores the aspect ratio, so every ad inflates the small layout.
     */
    override fun getLayoutResId(unifiedAdAspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_small_type
    }
}
