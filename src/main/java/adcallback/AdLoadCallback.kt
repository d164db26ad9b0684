/*
 * Callbacks for one ad load: the loaded ad as Any, failure, readiness and closing.
 */
package adcallback

interface AdLoadCallback {
    fun onAdLoaded(any: Any)

    fun onAdFailed(errorMsg: String)

    fun isReady(): Boolean

    fun onAdClosed()
}
