/*
 * Wraps a show callback: dismissals pass straight through, while a delayed show first notifies the
 * wrapped callback and then schedules a DelayedAdRunnable on the main thread.
 */
package app.ads.callbacks

import adcallback.AdShowCallback
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.fenvaro.promotion.ads.helper.AdsHelper

class DelayedAdCallback(
    private val callback: AdShowCallback?,
    private val helper: AdsHelper,
    private val activity: Activity,
) : AdShowCallback {
    override fun onShowDelayed() {
        callback?.onShowDelayed()
        val handler = Handler(Looper.getMainLooper())
        // The delay is 1000 ms, and the runnable holds the helper and activity until it runs.
        handler.postDelayed(DelayedAdRunnable(helper, activity), 1000)
    }

    override fun onAdDismissed() {
        callback?.onAdDismissed()
    }
}
