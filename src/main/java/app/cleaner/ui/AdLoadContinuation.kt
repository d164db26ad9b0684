/*
 * Loads a banner ad into the home fragment's ad layout 100 ms after it starts, and does nothing if
 * the fragment has lost its context.
 */
package app.cleaner.ui

import app.cleaner.misc.loadBannerAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AdLoadContinuation(
    val fragment: app.cleaner.ui.HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        val ctx = fragment.context ?: return
        val adLayout = fragment.binding.adLayout
        adLayout.loadBannerAd(ctx)
    }
}
