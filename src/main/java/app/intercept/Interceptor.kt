/*
 * Declares a suspending step that turns a chain's image request into an image result.
 */
package app.intercept

import app.imagerequest.ImageRequest
import app.imagerequest.ImageResult

interface Interceptor {
    suspend fun intercept(chain: Chain): ImageResult

    interface Chain {
        val request: ImageRequest
    }
}
