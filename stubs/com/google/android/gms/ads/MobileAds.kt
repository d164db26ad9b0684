// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): the stand-in has
// no service to start, so initialize has nothing to do.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
