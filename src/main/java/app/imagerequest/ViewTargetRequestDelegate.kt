package app.imagerequest

import e2.f_2
import kotlinx.coroutines.Job

/**
 * Ties a request to its view: [n] is the image loader that restarts [o], the initial request;
 * [g] disposes the request by cancelling its [job].
 */
class ViewTargetRequestDelegate(val n: f_2, val o: ImageRequest, val job: Job) {
    fun g() {
        job.cancel()
    }
}
