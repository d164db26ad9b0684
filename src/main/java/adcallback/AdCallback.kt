package adcallback

/**
 * Outcome of showing a full-screen ad: onFailed when none could be shown, else onShown then
 * onClosed.
 */
interface AdCallback {
    /**
     * errorMsg says why; neither onShown nor onClosed follows this call.
     */
    fun onFailed(errorMsg: String)

    fun onShown()

    fun onClosed()
}
