/*
 * Loads one native ad for a container and renders it there, leaving unit ids and the layout choice
 * to subclasses. showNative checks whether the app allows ads and records the container in
 * pendingGroups. It then requests from the high-quality unit with HighQualityNativeFallback as the
 * failure callback, or calls loadCommonQuality when no high unit id resolves. loadAd builds the
 * AdLoader whose listeners receive the outcome. populateAdView binds the ad's assets into the
 * layout that getLayoutResId picks from the media aspect ratio, and removeNativeFrom clears the
 * pending entry and any ad session held for the container in adContainers.
 */
package app.promotion.nativead

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads.HighQualityNativeFallback
import app.ads.TieredNativeLoader
import adcore.AdsApplication
import app.ads.callback.NativeAdCallback
import app.ads.holder.AdHolder
import clean.phonecleaner.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

abstract class BaseNativeAdStyle : TieredNativeLoader() {

    override fun showNative(
        context: Context,
        index: Int,
        viewGroup: ViewGroup,
        scenario: String,
        closeIconResId: Int,
        adChoicesPlacement: Int,
        listener: NativeAdCallback?
    ) {
        // Ads count as enabled unless the application context is an AdsApplication that reports
        // them off, so an app without AdsApplication goes on to load.
        var adsEnabled = true
        var application = context.applicationContext
        if (application is Application && application is AdsApplication) {
            adsEnabled = application.isAdsEnabled()
        }
        // With ads off the listener is told at once that no ad comes.
        if (!adsEnabled) {
            listener?.onAdReady(null)
            return
        }

        // The container is recorded before either request path starts; removeNativeFrom takes it
        // out again even if no ad has arrived yet.
        pendingGroups.add(viewGroup)

        val highAdUnitId = getHighAdUnitId(context, index)
        // An empty high-tier id skips the high tier, for example when resolveAdUnitId returns an
        // empty string because applicationContext is not an Application; the 1 passed on asks for
        // a single ad.
        if (TextUtils.isEmpty(highAdUnitId)) {
            checkAppInitialized(context)
            loadCommonQuality(
                context, index, viewGroup, 1,
                scenario, adChoicesPlacement, closeIconResId, listener
            )
        } else {
            // HighQualityNativeFallback receives the same context, index, container and options,
            // and BaseNativeAdLoadCallback invokes it with the error text and count 1 if this load
            // fails.
            loadAd(
                context,
                viewGroup,
                highAdUnitId,
                1,
                scenario,
                adChoicesPlacement,
                closeIconResId,
                listener,
                HighQualityNativeFallback(
                    this,
                    context,
                    index,
                    viewGroup,
                    scenario,
                    adChoicesPlacement,
                    closeIconResId,
                    listener
                )
            )
        }
    }

    /**
     * Works whether or not an ad was ever shown: the pending entry and the stored session are each
     * removed only if present, and the container's views are cleared only when a session existed.
     */
    override fun removeNativeFrom(viewGroup: ViewGroup) {
        if (pendingGroups.contains(viewGroup)) {
            pendingGroups.remove(viewGroup)
        }

        var adSession = adContainers[viewGroup]
        if (adSession != null) {
            adSession.destroy()
            viewGroup.removeAllViews()
            adContainers.remove(viewGroup)
        }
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
        val options = VideoOptions.Builder().build()
        // FullscreenNativeAdStyle passes 1 here; the other styles keep the default of 2.
        val mediaAspectRatio = getMediaAspectRatio()
        val builder = AdLoader.Builder(context, adUnitId)

        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(options)
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(mediaAspectRatio)
            .build()
        builder.withNativeAdOptions(nativeAdOptions)
        // adCount only reaches the failure callback, because this loader requests a single ad
        // through loadAd rather than loadAds.
        builder.withAdListener(BaseNativeAdLoadCallback(listener, callback, adCount))

        builder.forNativeAd(NativeAdLoadedListener(viewGroup, this, closeIconResId, listener))

        val adLoader: AdLoader = builder.build()

        // Request non-personalized ads
        val bundle = Bundle()
        bundle.putString("npa", "1")
        val request = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            .build()
        adLoader.loadAd(request)
    }

    fun populateAdView(
        viewGroup: ViewGroup, unifiedNativeAd: NativeAd,
        adSession: AdHolder?, closeImageViewImageResId: Int,
        listener: NativeAdCallback?
    ) {
        // Falls back to 1 when the ad has no media content; media that reports 0 passes 0 through,
        // which FullscreenNativeAdStyle maps to its first layout.
        var aspectRatio = 1f
        aspectRatio = unifiedNativeAd.mediaContent?.aspectRatio ?: aspectRatio

        val context = viewGroup.context
        val adView = NativeAdView(context)
        adView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.promotion_native_ads_bg_color
            )
        )
        // getLayoutParams sets the ad view's size: full width and wrapped height by default, and
        // the whole container in FullscreenNativeAdStyle.
        adView.layoutParams = getLayoutParams()

        val inflater = LayoutInflater.from(context)
        val adLayout = inflater.inflate(getLayoutResId(aspectRatio), adView, false)
        adView.addView(adLayout)

        val closeImageView = adView.findViewById<ImageView>(R.id.ads_close_image_view)
        // A close icon resource id of 0 hides the close button; any other id shows it, and tapping
        // it runs removeNativeFrom for this container.
        if (closeImageViewImageResId != 0) {
            closeImageView?.visibility = View.VISIBLE
            closeImageView?.setImageResource(closeImageViewImageResId)
            closeImageView?.setOnClickListener { removeNativeFrom(viewGroup) }
        } else {
            closeImageView?.visibility = View.GONE
        }

        val mediaViewLayout =
            adView.findViewById<FrameLayout>(R.id.ads_media_view_layout)

        // A fresh MediaView replaces whatever the layout's media container holds; a layout without
        // that container gets no media view.
        mediaViewLayout?.let {
            val mediaView = MediaView(adView.context)
            mediaViewLayout.removeAllViews()
            mediaViewLayout.addView(
                mediaView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            adView.mediaView = mediaView
        }
        // Asset views are registered on the NativeAdView before setNativeAd. The layout must use a
        // TextView for the headline, body, call to action and advertiser and an ImageView for the
        // icon, or the casts below throw.
        adView.headlineView = adView.findViewById<TextView>(R.id.ads_headline_text_view)
        adView.bodyView = adView.findViewById<TextView>(R.id.ads_body_text_view)
        adView.callToActionView = adView.findViewById(R.id.ads_call_to_action_button)
        adView.advertiserView = adView.findViewById<TextView>(R.id.ads_advertiser_text_view)
        adView.iconView = adView.findViewById<ImageView>(R.id.ads_app_icon_image_view)
        // A missing asset hides its view: headline, body, icon and rating use GONE and collapse,
        // while media, call to action and advertiser use INVISIBLE and keep their space.
        adView.headlineView?.let {
            if (unifiedNativeAd.headline != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = unifiedNativeAd.headline
            } else {
                it.visibility = View.GONE
            }
        }
        adView.mediaView?.let {
            if (unifiedNativeAd.mediaContent != null) {
                mediaViewLayout?.visibility = View.VISIBLE
                it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                it.setMediaContent(unifiedNativeAd.mediaContent!!)
            } else {
                mediaViewLayout?.visibility = View.INVISIBLE
            }
        }
        adView.bodyView?.let {
            if (unifiedNativeAd.body != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = unifiedNativeAd.body
            } else {
                it.visibility = View.GONE
            }
        }
        adView.callToActionView?.let {
            if (unifiedNativeAd.callToAction != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = unifiedNativeAd.callToAction
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        adView.iconView?.let {
            val icon = unifiedNativeAd.icon
            val image = icon?.drawable
            if (icon != null && image != null) {
                it.visibility = View.VISIBLE
                (it as ImageView).setImageDrawable(image)
            } else {
                it.visibility = View.GONE
            }
        }
        adView.starRatingView?.let {
            if (unifiedNativeAd.starRating != null) {
                it.visibility = View.VISIBLE
                (it as RatingBar).rating = unifiedNativeAd.starRating!!.toFloat()
            } else {
                it.visibility = View.GONE
            }
        }
        adView.advertiserView?.let {
            if (unifiedNativeAd.advertiser != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = unifiedNativeAd.advertiser
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        // Comes after every asset view is set, so the SDK binds the registered views to this ad.
        adView.setNativeAd(unifiedNativeAd)

        // With a listener, the ad is attached only if canAttach() allows it, yet onAdReady fires
        // with adSession either way; without a listener, the ad replaces the container's content
        // directly.
        if (listener != null) {
            if (listener.canAttach()) {
                viewGroup.removeAllViews()
                viewGroup.addView(adView)
            }
            listener.onAdReady(adSession)
        } else {
            viewGroup.removeAllViews()
            viewGroup.addView(adView)
        }
    }

    /**
     * Returns an empty string when the application context is not an Application; otherwise
     * resolveAdsKey chooses the id from the index and key id, for example key id 6326 for the
     * banner style's high tier.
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

    abstract fun getLayoutResId(unifiedAdAspectRatio: Float): Int

    open fun getMediaAspectRatio(): Int {
        return 2
    }

    open fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
