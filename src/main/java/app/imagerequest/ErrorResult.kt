package app.imagerequest

import android.graphics.drawable.Drawable

/** A failed request: the error or fallback drawable to show, and the cause. */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult()
