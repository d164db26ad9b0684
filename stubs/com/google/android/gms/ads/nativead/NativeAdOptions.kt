// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads SDK).
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor(
    val videoOptions: VideoOptions?,
    val adChoicesPlacement: Int,
    val mediaAspectRatio: Int
) {
    class Builder {
        private var videoOptions: VideoOptions? = null
        private var adChoicesPlacement = ADCHOICES_TOP_RIGHT
        private var mediaAspectRatio = 0

        fun setVideoOptions(options: VideoOptions): Builder {
            videoOptions = options
            return this
        }

        fun setAdChoicesPlacement(placement: Int): Builder {
            adChoicesPlacement = placement
            return this
        }

        fun setMediaAspectRatio(ratio: Int): Builder {
            mediaAspectRatio = ratio
            return this
        }

        fun build() = NativeAdOptions(videoOptions, adChoicesPlacement, mediaAspectRatio)
    }

    companion object {
        /**
         * Only top-right is declared here; the SDK also defines top-left, bottom-right and
         * bottom-left placements.
         */
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
