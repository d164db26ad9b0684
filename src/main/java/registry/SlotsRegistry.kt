package registry

import adcallback.AdCallback
import adslot.SplashAdSlot
import android.app.Activity
import android.util.SparseArray

/**
 * The splash slot: ready when one of its slots is; shows the first ready one.
 */
class SlotsRegistry : SplashAdSlot {
    val slots = SparseArray<SplashAdSlot>()

    /**
     * Slots are tried in ascending key order, so the lowest ready key wins.
     */
    private fun ready(activity: Activity) =
        (0 until slots.size()).map { slots.valueAt(it) }.firstOrNull { it.isReady(activity) }

    override fun isReady(activity: Activity) = ready(activity) != null

    override fun show(activity: Activity, callback: AdCallback) {
        // Readiness is checked again here, so a slot that stopped being ready since isReady leads
        // to onFailed.
        ready(activity)?.show(activity, callback) ?: callback.onFailed("no splash ad ready")
    }
}
