/*
 * Wires an ads module into its base class. One shared registry answers slot id 4, while other slot
 * ids fall through to the inherited factory table. Feature ids map to new interstitial sources or
 * native ad styles.
 */
package ads.init

import ads.InterstitialSourceA
import ads.InterstitialSourceB
import ads.InterstitialSourceC
import adslot.AdSlot
import android.app.Activity
import android.content.Context
import app.promotion.nativead.BannerNativeAdStyle
import app.promotion.nativead.DetailsNativeAdStyle
import app.promotion.nativead.ExitNativeAdStyle
import app.promotion.nativead.FullscreenNativeAdStyle
import app.promotion.nativead.MediumOneNativeAdStyle
import app.promotion.nativead.MediumTwoNativeAdStyle
import app.promotion.nativead.NativeAdLoader
import app.promotion.nativead.SmallNativeAdStyle
import com.google.android.gms.ads.AdActivity
import module.AdsModuleBase
import registry.LoadingSlotFactory
import registry.SlotsRegistry
import sdk.SdkInitializer

class AdsModule : AdsModuleBase() {

    companion object {
        @JvmField
        val registry = SlotsRegistry().apply {
            // Slot 500 is registered once, when the companion is first initialized. The registry
            // itself is what findFactory returns for id 4.
            slots.put(500, LoadingSlotFactory())
        }
    }

    override fun onSetup() {
    }

    override fun findFactory(id: Int): AdSlot? {
        return when (id) {
            4 -> registry
            else -> factories.get(id, null)
        }
    }

    override fun initialize(context: Context) {
        SdkInitializer.initialize(context)
    }

    // The registry's interstitial features (1xx) and native features (3xx); a native style's
    // key ids follow its feature id (300: 6318.., 301: 6321.., 302: 6324.., 303: 6327).
    override fun createSource(featureId: Int): Any? = when (featureId) {
        // Every call builds a new instance, and ids without a branch here, such as 101 or 307,
        // return null.
        100 -> InterstitialSourceA()
        102 -> InterstitialSourceB()
        103 -> InterstitialSourceC()
        300 -> NativeAdLoader()
        301 -> DetailsNativeAdStyle()
        302 -> BannerNativeAdStyle()
        303 -> FullscreenNativeAdStyle()
        304 -> ExitNativeAdStyle()
        305 -> MediumOneNativeAdStyle()
        306 -> MediumTwoNativeAdStyle()
        308 -> SmallNativeAdStyle()
        else -> null
    }

    override fun getActivityClasses(): List<Class<out Activity>> = listOf(AdActivity::class.java)
}
