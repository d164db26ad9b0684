// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView(context: Context) : FrameLayout(context) {
    private var scaleType: ImageView.ScaleType? = null
    private var mediaContent: MediaContent? = null

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
    }

    /**
     * This only stores the content, while the SDK's view displays that media.
     */
    fun setMediaContent(mediaContent: MediaContent) {
        this.mediaContent = mediaContent
    }
}
