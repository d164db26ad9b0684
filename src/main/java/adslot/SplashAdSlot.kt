/*
 * An ad slot that says whether it can show in an activity, then shows there, reporting through
 * AdCallback.
 */
package adslot

import adcallback.AdCallback
import android.app.Activity

interface SplashAdSlot : AdSlot {
    fun isReady(activity: Activity): Boolean

    fun show(activity: Activity, callback: AdCallback)
}
