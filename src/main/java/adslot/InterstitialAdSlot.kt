package adslot

import adcore.AdLoadCallback
import adcore.AdShowCallback
import android.app.Activity
import android.content.Context
import android.util.SparseArray
import app.ads.TieredInterstitialLoader

/**
 * The interstitial sources of a module by feature id. A load asks them in id order until one
 * fills; the first one holding an ad shows it.
 */
class InterstitialAdSlot : AdSlot {
    /**
     * Keyed by feature id; SparseArray keeps keys ascending, and that order is the load order.
     */
    val sources = SparseArray<TieredInterstitialLoader>()

    private fun all() = (0 until sources.size()).map { sources.valueAt(it) }

    fun isLoaded() = all().any { it.isAvailable() }

    fun isLoading() = all().any { it.isLoading }

    /**
     * from is an index into sources, not a feature id; each failure moves on to the next index.
     */
    fun load(context: Context, callback: AdLoadCallback<Unit>?, from: Int = 0) {
        // Reached only with no sources or a from past the end, since the retry stops at the last
        // source.
        if (from >= sources.size()) {
            callback?.onFailed("no interstitial source")
            return
        }
        sources.valueAt(from).load(context, sources.keyAt(from), object : AdLoadCallback<Unit> {
            override fun onResult(result: Unit) {
                callback?.onResult(result)
            }

            override fun onFailed(errorMsg: String) {
                if (from + 1 < sources.size()) load(context, callback, from + 1) else callback?.onFailed(errorMsg)
            }
        })
    }

    /**
     * any stops at the first source whose show returns true, so at most one ad shows.
     */
    fun show(activity: Activity, position: String, callback: AdShowCallback?) =
        all().any { it.show(activity, position, callback) }

    fun clear() = all().forEach { it.clear() }
}
