package adslot

import android.util.SparseArray
import app.ads.TieredNativeLoader

/**
 * The native styles of a module by feature id.
 */
class NativeAdSlot : AdSlot {
    /**
     * Keyed by feature id, with one tiered loader per native style.
     */
    val styles = SparseArray<TieredNativeLoader>()
}
