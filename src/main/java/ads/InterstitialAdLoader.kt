/*
 * Loads and shows one AdMob interstitial at a time. Subclasses supply the ad keys for each tier,
 * and TieredInterstitialLoader supplies the common-quality path. load checks the AdsApplication
 * switch, sets isLoading and tries the high-tier key, handing a failure to
 * HighQualityInterstitialFallback. loadAd keeps the loaded ad in interstitialAd, which isAvailable
 * reports and show uses. Dismissal empties that field, so load has to run again before the next
 * show.
 */
package ads

import adcore.AdLoadCallback
import adcore.AdShowCallback
import adcore.AdsApplication
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.ads.HighQualityInterstitialFallback
import app.ads.TieredInterstitialLoader
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

abstract class InterstitialAdLoader : TieredInterstitialLoader() {

    /**
     * Non-null from a successful loadAd until the shown ad is dismissed or clear runs.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun clear() {
        isLoading = false
        interstitialAd = null
    }

    override fun isAvailable(): Boolean {
        return interstitialAd != null
    }

    override fun show(
        activity: Activity,
        position: String,
        callback: AdShowCallback?
    ): Boolean {
        val application = activity.application
        // Apps whose Application is not an AdsApplication skip this switch and can still show.
        if (application is AdsApplication && !application.isAdsEnabled) {
            return false
        }
        if (interstitialAd == null) {
            return false
        }
        interstitialAd?.show(activity)
        // Dismissal drops the cached ad, so isAvailable turns false and later show calls return
        // false until a new load succeeds.
        interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                callback?.onDismissed()
            }

            override fun onAdShowedFullScreenContent() {
                callback?.onShown()
            }
        })
        // True only means show was called on the ad; onShown reports the ad actually appearing.
        return true
    }

    override fun load(context: Context, featureId: Int, callback: AdLoadCallback<Unit>?) {
        val application = context.applicationContext
        if (application is Application) {
            if (application is AdsApplication) {
                // With ads off, load returns without touching isLoading or calling the callback.
                if (!application.isAdsEnabled) {
                    return
                }
            }
        }
        // isLoading stays true until a load succeeds, the last tier fails or clear runs; a failure
        // here only calls onFailed.
        isLoading = true
        val adUnitId = getHighAdUnitId(context, featureId)
        // An empty high-tier key skips straight to the common-quality load. Otherwise
        // HighQualityInterstitialFallback handles a failed high-tier load.
        if (TextUtils.isEmpty(adUnitId)) {
            checkAppInitialized(context)
            super.loadCommonQuality(context, featureId, callback)
        } else {
            loadAd(context, adUnitId, callback, HighQualityInterstitialFallback(
                this,
                context,
                featureId,
                callback
            ))
        }
    }

    override fun loadAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        onFailed: (String)-> Unit
    ) {
        val builder = AdRequest.Builder()
        val extrasBundle = Bundle()
        // The npa extra set to 1 asks AdMob for non-personalized ads on every request built here.
        extrasBundle.putString("npa", "1")
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle)
        val adRequest = builder.build()
        InterstitialAd.load(context, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Assigns the class field, not the callback parameter of the same name that
                // shadows it.
                this@InterstitialAdLoader.interstitialAd = interstitialAd
                isLoading = false
                callback?.onResult(Unit)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // isLoading is not reset here; the onFailed function given by the caller decides
                // what follows a failed load.
                onFailed(loadAdError.toString())
            }
        })
    }

    fun fetchAdKey(context: Context, featureId: Int, keyId: Int): String {
        // Any app that is not an AdsApplication yields an empty key, which makes load skip the
        // high tier.
        return if (context.applicationContext is Application) {
            val app = context.applicationContext as Application
            if (app is AdsApplication) {
                app.getAdsKey(featureId, keyId)
            } else {
                ""
            }
        } else ""
    }


}
