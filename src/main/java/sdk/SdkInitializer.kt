/*
 * Starts the Google Mobile Ads SDK with the given context and does nothing else.
 */
package sdk

import android.content.Context
import com.google.android.gms.ads.MobileAds

object SdkInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        MobileAds.initialize(context)
    }
}
