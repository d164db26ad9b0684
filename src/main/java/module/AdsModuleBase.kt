package module

import adslot.AdSlot
import adslot.InterstitialAdSlot
import adslot.NativeAdSlot
import android.app.Activity
import android.content.Context
import android.util.SparseArray
import app.ads.TieredNativeLoader
import app.ads.TieredInterstitialLoader

/**
 * An ad network module: its slots by id, built from the app's registry by setup.
 */
abstract class AdsModuleBase {
    val factories = SparseArray<AdSlot>()

    open fun onSetup() {
    }

    /**
     * Null when no slot was built for this id.
     */
    open fun findFactory(id: Int): AdSlot? = factories.get(id, null)

    open fun initialize(context: Context) {
    }

    open fun getActivityClasses(): List<Class<out Activity>> = emptyList()

    /** This network's ad source for a feature id of the app's registry, or null. */
    open fun createSource(featureId: Int): Any? = null

    /**
     * Every feature of the registry that this network has a source for joins the slot of its
     * hundreds: an interstitial source that slot's InterstitialAdSlot, a native style its
     * NativeAdSlot.
     */
    fun setup(modules: List<Module>) {
        for (module in modules) for (section in module.sections.values) for (id in section.features.keys) {
            // Slot is the id's hundreds: feature 203 goes to slot 2, feature 100 to slot 1. Other
            // source types and null are skipped.
            when (val source = createSource(id)) {
                is TieredInterstitialLoader -> slot(id / 100) { InterstitialAdSlot() }.sources.put(id, source)
                is TieredNativeLoader -> slot(id / 100) { NativeAdSlot() }.styles.put(id, source)
            }
        }
        // Runs only after every slot has been filled.
        onSetup()
    }

    /**
     * Reuses the slot with this id when it has type T. Otherwise a new one replaces whatever was
     * stored there.
     */
    private inline fun <reified T : AdSlot> slot(id: Int, create: () -> T): T =
        factories.get(id) as? T ?: create().also { factories.put(id, it) }
}
