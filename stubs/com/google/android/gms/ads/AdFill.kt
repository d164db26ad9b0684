// Stand-in only (no such class in the Google Mobile Ads SDK): decides what every load of the
// stand-in returns. No fill unless a test calls fill(); results arrive later on the main looper,
// as the SDK's callbacks do.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

object AdFill {
    private var ad: Array<String>? = null

    /** Makes every later load fill with a plain ad carrying these texts. */
    @JvmStatic
    fun fill(headline: String, body: String, callToAction: String) {
        ad = arrayOf(headline, body, callToAction)
    }

    /** Back to no fill. */
    @JvmStatic
    fun clear() {
        ad = null
    }

    internal fun deliver(onFailed: (LoadAdError) -> Unit, onFilled: (NativeAd) -> Unit) {
        val texts = ad
        Handler(Looper.getMainLooper()).post {
            if (texts == null) onFailed(LoadAdError(3, "No fill.")) else onFilled(NativeAd(texts[0], texts[1], texts[2]))
        }
    }
}
