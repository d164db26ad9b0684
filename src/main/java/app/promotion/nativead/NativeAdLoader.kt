/*
 * Requests a batch of native ads from one unit without rendering them, using the same key ids as
 * the small, medium and exit styles. loadAd builds an AdLoader, stores it in adLoader and starts
 * loadAds for adCount ads. NativeAdLoadCallback shares the reqNum counters with loadAd and reads
 * adLoader to tell when the batch has finished. PreloadedNativeAdListener receives the loaded ads.
 */
package app.promotion.nativead

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.ads.TieredNativeLoader
import app.ads.callback.NativeAdCallback
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdLoader : TieredNativeLoader() {

    /**
     * Replaced on each loadAd call; NativeAdLoadCallback reads isLoading from whichever loader is
     * current when an ad arrives.
     */
    var adLoader: AdLoader? = null

    private val tag = NativeAdLoader::class.java.simpleName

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

    override fun showNative(
        context: Context,
        index: Int,
        viewGroup: ViewGroup,
        scenario: String,
        closeIconResId: Int,
        adChoicesPlacement: Int,
        listener: NativeAdCallback?
    ) {

    }

    override fun removeNativeFrom(viewGroup: ViewGroup) {

    }

    override fun loadAd(
        context: Context,
        viewGroup: ViewGroup,
        adUnitId: String,
        adCount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeIconResId: Int,
        listener: NativeAdCallback?,
        callback: (String, Int) -> Unit
    ) {
        // A zero or negative count returns before any loader is built, so adLoader keeps its
        // previous value.
        if (adCount <= 0) {
            return
        }
        // [loaded count, remaining count]
        val reqNum = arrayOf(0, 0)

        val options = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val builder = AdLoader.Builder(context, adUnitId)

        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(options)
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(2)
            .build()
        builder.withNativeAdOptions(nativeAdOptions)
        builder.withAdListener(NativeAdLoadCallback(reqNum, this, adCount, callback))
        builder.forNativeAd(PreloadedNativeAdListener(listener))
        adLoader = builder.build()

        // Request non-personalized ads
        val bundle = Bundle()
        bundle.putString("npa", "1")
        val request = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            .build()
        // loadAds asks for up to adCount ads in one request.
        adLoader!!.loadAds(request, adCount)
    }

    /**
     * Performs the same lookup as BaseNativeAdStyle.resolveAdUnitId and returns an empty string
     * when the application context is not an Application.
     */
    fun resolveAdUnitId(context: Context, type: Int, keyId: Int): String {
        var existUnitId = ""
        if (context.applicationContext is Application) {
            existUnitId = resolveAdsKey(
                context.applicationContext as Application,
                type,
                keyId
            )
        }
        return existUnitId
    }
}
