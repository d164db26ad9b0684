package com.fenvaro.promotion.ads.helper

import adcallback.AdCallback
import adcallback.AdLoadCallback
import adcore.AdShowCallback
import admodel.LoadedAd
import ads.init.AdsModule
import adslot.InterstitialAdSlot
import adslot.NativeAdSlot
import adslot.SplashAdSlot
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.callback.NativeAdCallback
import app.ads.callbacks.AdsHelperLoadListener
import app.ads.holder.AdHolder
import com.google.android.gms.ads.nativead.NativeAdOptions
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * The app's one way to its ads: the network modules with their slots (built from the app's
 * registry), the ad-free switch, and the loads and shows the screens ask for.
 */
class AdsHelper private constructor(private val application: Application) {

    @JvmField
    val adSources: List<AdsModule> = listOf(AdsModule())

    /**
     * Ads are off for this user. The promotion/billing layer sets it; nothing is loaded or shown
     * while it is true.
     */
    var isAdFree = false

    /** Set before the app sends the user to another app (the store page). */
    @JvmField
    var openingExternalApp = false

    /** Holds the exit ad once preloadAds has it. */
    @JvmField
    var exitNativeAdLayout: FrameLayout? = null

    var loadedAd: LoadedAd? = null
    var rewardedAd: LoadedAd? = null

    init {
        // An application that is not an AbstractApplication sets the modules up with an empty
        // list.
        val modules = (application as? AbstractApplication)?.modules ?: emptyList()
        adSources.forEach { it.setup(modules) }
    }

    /**
     * Factory id 1 is each module's interstitial slot; modules without one are skipped.
     */
    private fun interstitialSlots() = adSources.mapNotNull { it.findFactory(1) as? InterstitialAdSlot }

    /**
     * A style's factory id is its hundreds digit, e.g. DETAILS 301 gives factory 3. The first
     * module with that style wins; none gives null.
     */
    private fun nativeStyle(id: Int) =
        adSources.firstNotNullOfOrNull { (it.findFactory(id / 100) as? NativeAdSlot)?.styles?.get(id) }

    fun isInterstitialLoaded() = interstitialSlots().any { it.isLoaded() }

    /**
     * Shows a loaded interstitial and loads the next one once it is dismissed. False, with no
     * callback, when none is loaded or ads are off.
     */
    fun showInterstitial(activity: Activity, callback: AdShowCallback?): Boolean {
        if (isAdFree) {
            return false
        }
        // any stops at the first slot whose show returns true, so one call shows at most one
        // interstitial.
        return interstitialSlots().any {
            it.show(activity, "interstitial", object : AdShowCallback {
                override fun onShown() {
                    callback?.onShown()
                }

                override fun onDismissed() {
                    callback?.onDismissed()
                    // Once dismissed, the next interstitial is loaded with the same activity.
                    loadInterstitial(this@AdsHelper, activity)
                }
            })
        }
    }

    /** Shows the splash ad of the first module that has one ready; else onFailed at once. */
    fun showSplashAd(activity: Activity, callback: AdCallback) {
        // Factory id 4 is the splash slot; only a slot ready for this activity is used.
        val slot = adSources.mapNotNull { it.findFactory(4) as? SplashAdSlot }.firstOrNull { it.isReady(activity) }
        slot?.show(activity, callback) ?: callback.onFailed("no splash ad ready")
    }

    /** Loads the exit ad into exitNativeAdLayout, for the exit dialog. */
    fun preloadAds() {
        // One exit ad at a time. Release clears the layout so the next call loads again.
        if (isAdFree || exitNativeAdLayout != null) {
            return
        }
        // Built on the application context so it can outlive the screen that asked for it.
        val layout = FrameLayout(application)
        exitNativeAdLayout = layout
        nativeStyle(EXIT)?.showNative(application, EXIT, layout, "exit", 0, AD_CHOICES, NativeAdListener())
    }

    /** A native ad in a result screen's container; onFinished once it is shown or none came. */
    fun showAd(activity: Activity, viewGroup: ViewGroup, onFinished: () -> Unit) {
        // With no DETAILS style in any module, onFinished runs at once.
        nativeStyle(DETAILS)?.showNative(activity, DETAILS, viewGroup, "result", 0, AD_CHOICES, NativeAdListener(onFinished))
            ?: onFinished()
    }

    /** Lets the ad of native style id go from the container it was shown in. */
    fun destroyBanner(id: Int, viewGroup: ViewGroup) {
        nativeStyle(id)?.removeNativeFrom(viewGroup)
    }

    /** Drops every ad held: the exit ad and the loaded interstitials. */
    fun release() {
        // The ad is taken out of its layout before the layout is dropped.
        exitNativeAdLayout?.let { nativeStyle(EXIT)?.removeNativeFrom(it) }
        exitNativeAdLayout = null
        interstitialSlots().forEach { it.clear() }
        loadedAd = null
    }

    /** A native listener that attaches the ad and runs onFinished when it is shown or none came. */
    open class NativeAdListener(private val onFinished: () -> Unit = {}) : NativeAdCallback {
        override fun onAdLoaded() {
        }

        // The ad is attached to its container as soon as it is ready.
        override fun canAttach() = true

        override fun onAdReady(holder: AdHolder?) = onFinished()

        override fun onAdFailed(errorMsg: String) = onFinished()
    }

    companion object {
        /** Native style ids (features of the app's registry). */
        const val DETAILS = 301
        const val BANNER = 302
        const val EXIT = 304
        private const val AD_CHOICES = NativeAdOptions.ADCHOICES_TOP_RIGHT

        private var instance: AdsHelper? = null

        @JvmStatic
        fun getInstance(application: Application): AdsHelper =
            instance?.takeIf { it.application === application } ?: AdsHelper(application).also { instance = it }

        /** Loads an interstitial in each module that has none loaded or loading. */
        @JvmStatic
        @JvmOverloads
        fun loadInterstitial(helper: AdsHelper, activity: Activity, listener: AdLoadCallback? = null) {
            if (helper.isAdFree) {
                return
            }
            // One listener is shared by every slot's load, so it hears each slot's result.
            val loadListener = AdsHelperLoadListener(helper, listener)
            for (slot in helper.interstitialSlots()) {
                // Slots with an ad or a load in flight are skipped, so repeated calls do not stack
                // loads.
                if (slot.isLoaded() || slot.isLoading()) {
                    continue
                }
                slot.load(activity, object : adcore.AdLoadCallback<Unit> {
                    override fun onResult(result: Unit) = loadListener.onAdLoaded(LoadedAd(slot))

                    override fun onFailed(errorMsg: String) = loadListener.onAdFailed(errorMsg)
                })
            }
        }

        /** Loads the banner style's ad into viewGroup. */
        @JvmStatic
        fun loadBanner(helper: AdsHelper, context: Context, viewGroup: ViewGroup, listener: NativeAdCallback?) {
            helper.nativeStyle(BANNER)?.showNative(context, BANNER, viewGroup, "banner", 0, AD_CHOICES, listener)
        }
    }
}
