package app.imagerequest

import e2.f_2
import kotlinx.coroutines.Job

/**
 * Ties a request to its view: [imageLoader] restarts [initialRequest]; [dispose] disposes the
 * request by cancelling its [job].
 */
class ViewTargetRequestDelegate(val imageLoader: f_2, val initialRequest: ImageRequest, val job: Job) {
    fun dispose() {
        job.cancel()
    }
}
