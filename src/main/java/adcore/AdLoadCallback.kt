package adcore

/**
 * Result of one ad source's load: onResult once an ad is held, onFailed once every tier failed.
 */
interface AdLoadCallback<T> {
    /**
     * Interstitial sources pass Unit, so the call only signals that an ad is held.
     */
    fun onResult(result: T)

    fun onFailed(errorMsg: String)
}
