/*
 * Supplies the full-screen style for BaseNativeAdStyle: all three tiers resolve from the same key
 * id 6327, the loader asks for media aspect ratio 1, and the ad view fills its whole container.
 */
package app.promotion.nativead

import android.content.Context
import android.view.ViewGroup
import clean.phonecleaner.R

class FullscreenNativeAdStyle : BaseNativeAdStyle() {

    private val tag = FullscreenNativeAdStyle::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6327)
    }

    override fun getHighAdUnitId(context: Context, index: Int): String {
        // Because this id equals the common one, showNative takes the high-tier path whenever
        // resolveAdsKey returns a non-empty id.
        return resolveAdUnitId(context, index, 6327)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6327)
    }

    override fun getMediaAspectRatio(): Int {
        return 1
    }

    /**
     * Ratios of 1 or more, and exactly 0, use type_1; anything else, such as 0.56 for portrait
     * media or a negative value, uses type_2. Ads without media arrive here as 1 from
     * populateAdView and get type_1.
     */
    override fun getLayoutResId(unifiedAdAspectRatio: Float): Int {
        return if (unifiedAdAspectRatio >= 1) {
            R.layout.promotion_ads_layout_native_content_fullscreen_type_1
        } else if (unifiedAdAspectRatio == 0f) {
            R.layout.promotion_ads_layout_native_content_fullscreen_type_1
        } else {
            R.layout.promotion_ads_layout_native_content_fullscreen_type_2
        }
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
