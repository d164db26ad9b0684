/*
 * A successful image result: the drawable plus how it was produced, namely scale, memory and disk
 * cache keys and the cacheable and animated flags. Equality compares all seven fields by value,
 * and hashCode mixes the same fields, so equal results hash equally.
 */
package app.imagerequest

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

class DrawableResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val scale: Int,
    val memoryKey: MemoryCache.Key?,
    val diskKey: String?,
    val isCacheable: Boolean,
    val isAnimated: Boolean,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            request == other.request &&
            scale == other.scale &&
            memoryKey == other.memoryKey &&
            diskKey == other.diskKey &&
            isCacheable == other.isCacheable &&
            isAnimated == other.isAnimated
    }

    /**
     * Each step multiplies by 31 before adding the next field's hash; a null key adds 0.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + (memoryKey?.hashCode() ?: 0)
        result = 31 * result + (diskKey?.hashCode() ?: 0)
        result = 31 * result + isCacheable.hashCode()
        result = 31 * result + isAnimated.hashCode()
        return result
    }
}
