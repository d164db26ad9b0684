/*
 * Supplies the details-layout style for BaseNativeAdStyle, resolving the high, common and low
 * tiers from key ids 6323, 6322 and 6321 through resolveAdUnitId.
 */
package app.promotion.nativead

import android.content.Context
import clean.phonecleaner.R

class DetailsNativeAdStyle : BaseNativeAdStyle() {

    private val tag = DetailsNativeAdStyle::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6322)
    }

    /**
     * An empty result here makes showNative load from the common tier only.
     */
    override fun getHighAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6323)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6321)
    }

    /**
     * The ad's aspect ratio is ignored, so every ad inflates the details layout.
     */
    override fun getLayoutResId(unifiedAdAspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_details_type
    }
}
