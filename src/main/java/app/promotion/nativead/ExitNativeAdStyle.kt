/*
 * Supplies the exit-layout style for BaseNativeAdStyle, using key ids 6320, 6319 and 6318 for the
 * high, common and low tiers, the same ids used by the small and medium styles and by
 * NativeAdLoader.
 */
package app.promotion.nativead

import android.content.Context
import clean.phonecleaner.R

class ExitNativeAdStyle : BaseNativeAdStyle() {

    private val tag = ExitNativeAdStyle::class.java.simpleName

    override fun getTag(): String {
        return tag
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6319)
    }

    override fun getHighAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6320)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return resolveAdUnitId(context, index, 6318)
    }

    /**
     * Returns the exit layout for every aspect ratio, which sets this class apart from the styles
     * that share its key ids.
     */
    override fun getLayoutResId(unifiedAdAspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_exit_type
    }
}
