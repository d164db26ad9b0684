package ads.init

import adslot.AdSlot
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdActivity
import module.AdsModuleBase
import registry.LoadingSlotFactory
import registry.SlotsRegistry
import sdk.SdkInitializer

class AdsModule : AdsModuleBase() {

    companion object {
        @JvmField
        val registry = SlotsRegistry().apply {
            // Slot 500 is registered once, shared by every instance.
            slots.put(500, LoadingSlotFactory())
        }
    }

    override fun onSetup() {
    }

    override fun findFactory(id: Int): AdSlot? {
        return when (id) {
            // Id 4 always returns the shared registry; other ids come from factories, or null when
            // absent.
            4 -> registry
            else -> factories.get(id, null)
        }
    }

    override fun initialize(context: Context) {
        SdkInitializer.initialize(context)
    }

    override fun getActivityClasses(): List<Class<out Activity>> = listOf(AdActivity::class.java)
}
