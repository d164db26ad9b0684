package app.imagerequest

import android.graphics.drawable.Drawable

/** The outcome of an [ImageRequest]: a [DrawableResult] or an [ErrorResult]. */
abstract class ImageResult {
    /**
     * Nullable because an ErrorResult may have no drawable to show.
     */
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}
