package app.imagerequest

import kotlinx.coroutines.Job

/**
 * Ties a request to its view: [imageLoader] restarts [initialRequest]; [dispose] disposes the
 * request by cancelling its [job].
 */
class ViewTargetRequestDelegate(val imageLoader: ImageLoader, val initialRequest: ImageRequest, val job: Job) {
    fun dispose() {
        // Cancelling a finished or cancelled Job does nothing, so repeat calls are harmless.
        job.cancel()
    }
}
