package app.core

/**
 * Exposes an item's payload and display title to callers that only need these two.
 */
interface ItemInfo {
    fun getPayload(): Any
    fun getTitle(): String
}
