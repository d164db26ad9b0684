/*
 * Told when a shown ad appears and when it is dismissed.
 */
package adcore

interface AdShowCallback {
    fun onShown()

    fun onDismissed()
}
