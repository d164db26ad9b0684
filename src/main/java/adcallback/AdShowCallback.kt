/*
 * Told when an ad's showing is delayed and when the ad is dismissed.
 */
package adcallback

interface AdShowCallback {
    fun onShowDelayed()

    fun onAdDismissed()
}
