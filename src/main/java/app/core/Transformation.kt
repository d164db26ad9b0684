package app.core

import android.graphics.Bitmap

/**
 * Exposes an item's payload and display title to callers that only need these two. As an image
 * transformation, [transform] turns the input bitmap into the output for the requested size.
 */
interface Transformation {
    fun getPayload(): Any
    fun getTitle(): String
    /**
     * Suspends, so the work can leave the caller's thread; EngineInterceptor runs it on
     * Dispatchers.Default.
     */
    suspend fun transform(input: Bitmap, size: app.size.Size): Bitmap
}
