package admodel

import adslot.InterstitialAdSlot

/**
 * An interstitial that finished loading, with the slot that holds it.
 */
class LoadedAd(val slot: InterstitialAdSlot)
