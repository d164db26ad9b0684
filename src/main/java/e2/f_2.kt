package e2

import app.imagerequest.Disposable
import app.imagerequest.ImageRequest

/** An image loader; [b] enqueues a request. */
interface f_2 {
    fun b(request: ImageRequest): Disposable
}
