/*
 * Robolectric tests of AdsHelper's loading and showing paths, with AdFill deciding whether any ad
 * is filled. Each test records callback names into events and asserts on their order, and idle()
 * runs the main-looper work that load results arrive through. The tests cover a failing load
 * followed by a filled reload, an interstitial shown through AdActivity and closed, banner and
 * exit native layouts bound from the fill, and the ad-free switch. AdFill is cleared after every
 * test.
 */
package ads

import adcallback.AdCallback
import adcallback.AdLoadCallback
import adcore.AdShowCallback
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.holder.AdHolder
import clean.phonecleaner.R
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdFill
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsLayerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val helper = AdsHelper.getInstance(activity.application)
    /**
     * Callback names in arrival order; tests assert on the whole list or on its last entry.
     */
    private val events = ArrayList<String>()

    private val loadListener = object : AdLoadCallback {
        override fun onAdLoaded(any: Any) { events += "loaded" }
        override fun onAdFailed(errorMsg: String) { events += "failed" }
        override fun isReady() = true
        override fun onAdClosed() {}
    }

    private val bannerListener = object : AdsHelper.NativeAdListener() {
        override fun onAdReady(holder: AdHolder?) { events += "ready ${holder != null}" }
        override fun onAdFailed(errorMsg: String) { events += "failed" }
    }

    /**
     * Runs everything queued on the paused main looper; the load results asserted below are only
     * there after it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun noFill() = AdFill.clear()

    @Test
    fun withNoFillTheSplashGoesOnAndALaterFillLoads() {
        AdsHelper.loadInterstitial(helper, activity, loadListener)
        idle()
        // Every source and tier failed, and that is told once.
        assertEquals(listOf("failed"), events)
        // Nothing is loaded, so showSplashAd reports onFailed at once, with no idle needed before
        // the check.
        helper.showSplashAd(activity, object : AdCallback {
            override fun onFailed(errorMsg: String) { events += "splash failed" }
            override fun onShown() { events += "splash shown" }
            override fun onClosed() {}
        })
        assertEquals("splash failed", events.last())

        // The failed load did not leave a source marked as loading.
        AdFill.fill("Headline", "Body", "Install")
        AdsHelper.loadInterstitial(helper, activity, loadListener)
        idle()
        assertEquals("loaded", events.last())
        assertTrue(helper.isInterstitialLoaded())
    }

    @Test
    fun aFilledInterstitialShowsAndReportsDismissed() {
        AdFill.fill("Headline", "Body", "Install")
        // No load listener is passed here; the test follows only the show callbacks.
        AdsHelper.loadInterstitial(helper, activity)
        idle()
        val shown = helper.showInterstitial(activity, object : AdShowCallback {
            override fun onShown() { events += "shown" }
            override fun onDismissed() { events += "dismissed" }
        })
        assertTrue(shown)
        // Robolectric only records the started intent, so the ad screen is built from it by hand.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AdActivity::class.java.name, intent.component!!.className)
        val adScreen = Robolectric.buildActivity(AdActivity::class.java, intent).setup().get()
        // onShown is reported once the ad screen is set up, before any click.
        assertEquals(listOf("shown"), events)
        val root = adScreen.findViewById<View>(android.R.id.content)
        withText(root, "Headline")
        // withText fails unless exactly one view carries the text, so the close control must be
        // unique on the screen.
        withText(root, "Close").performClick()
        assertEquals(listOf("shown", "dismissed"), events)
        // A shown ad is used up; the next one is loaded after the dismiss.
        assertFalse(helper.isInterstitialLoaded())
        // The reload is queued on the main looper and counts as loaded only after it runs.
        idle()
        assertTrue(helper.isInterstitialLoaded())
    }

    @Test
    fun bannerAndExitAdCarryTheFilledAd() {
        val container = FrameLayout(activity)
        AdsHelper.loadBanner(helper, activity, container, bannerListener)
        idle()
        // With nothing filled the container stays empty and the listener hears exactly one
        // failure.
        assertEquals(0, container.childCount)
        assertEquals(listOf("failed"), events)

        AdFill.fill("Headline", "Body", "Install")
        AdsHelper.loadBanner(helper, activity, container, bannerListener)
        // preloadAds runs in the same idle as the banner load; afterwards exitNativeAdLayout holds
        // a layout bound from the fill.
        helper.preloadAds()
        idle()
        assertEquals("Headline", container.findViewById<TextView>(R.id.ads_headline_text_view).text)
        assertEquals("Install", container.findViewById<TextView>(R.id.ads_call_to_action_button).text)
        assertEquals("ready true", events.last())
        val exit = helper.exitNativeAdLayout!!
        assertEquals("Headline", exit.findViewById<TextView>(R.id.ads_headline_text_view).text)
        assertTrue(exit.findViewById<View>(R.id.native_ads_layout) != null)

        // Removes the banner from the container it was loaded into.
        helper.destroyBanner(AdsHelper.BANNER, container)
        assertEquals(0, container.childCount)
    }

    @Test
    fun adFreeLoadsNothing() {
        // With isAdFree set, the interstitial listener hears nothing, the banner listener gets
        // onAdReady with a null holder, and no views or exit layout are made.
        helper.isAdFree = true
        AdFill.fill("Headline", "Body", "Install")
        val container = FrameLayout(activity)
        AdsHelper.loadInterstitial(helper, activity, loadListener)
        AdsHelper.loadBanner(helper, activity, container, bannerListener)
        // With no listener the no-ad answer goes nowhere.
        AdsHelper.loadBanner(helper, activity, container, null)
        helper.preloadAds()
        idle()
        assertFalse(helper.isInterstitialLoaded())
        assertEquals(0, container.childCount)
        assertEquals(listOf("ready false"), events)
        assertNull(helper.exitNativeAdLayout)
    }

    /**
     * Collects the views whose text matches; single() throws on none or on several.
     */
    private fun withText(root: View, text: String): View {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single()
    }
}
