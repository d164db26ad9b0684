package app.imagerequest

/** An image loader; [enqueue] enqueues a request. */
interface ImageLoader {
    /**
     * Returns a Disposable for the request just enqueued.
     */
    fun enqueue(request: ImageRequest): Disposable
}
