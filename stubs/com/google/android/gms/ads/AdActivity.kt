// Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads SDK): shows the
// interstitial being shown as a plain screen (headline, body, a close button) and reports it
// shown, then dismissed when it finishes.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdActivity : Activity() {
    private var ad: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ad = showing ?: return finish()
        showing = null
        this.ad = ad
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        for (text in listOf(ad.content.headline, ad.content.body)) {
            layout.addView(TextView(this).apply { this.text = text })
        }
        layout.addView(Button(this).apply {
            text = "Close"
            setOnClickListener { finish() }
        })
        setContentView(layout)
        ad.fullScreenContentCallback?.onAdShowedFullScreenContent()
    }

    override fun finish() {
        super.finish()
        ad?.fullScreenContentCallback?.onAdDismissedFullScreenContent()
        ad = null
    }

    companion object {
        internal var showing: InterstitialAd? = null
    }
}
