// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK): the plain ad
// of the stand-in carries a headline, a body and a call to action, and no other assets.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent

class NativeAd internal constructor(val headline: String?, val body: String?, val callToAction: String?) {
    val advertiser: String? = null
    val icon: Image? = null
    val mediaContent: MediaContent? = null
    val starRating: Double? = null

    /** The plain ad holds nothing to free. */
    fun destroy() {
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
