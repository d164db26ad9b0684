/*
 * Supplies a banner-layout style for BaseNativeAdStyle: each quality tier resolves its ad unit id
 * through resolveAdUnitId from its own key id, 6326 for high, 6325 for common and 6324 for low.
 */
package app.promotion.nativead

import android.content.Context
import clean.phonecleaner.R

class BannerNativeAdStyle : BaseNativeAdStyle() {

    private val tag = BannerNativeAdStyle::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6325)
    }

    /**
     * If this returns an empty string, showNative skips the high tier and loads straight from the
     * common tier.
     */
    override fun getHighAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6326)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6324)
    }

    /**
     * Ignores the aspect ratio, so every ad inflates the same banner layout.
     */
    override fun getLayoutResId(unifiedAdAspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_banner_type
    }
}
