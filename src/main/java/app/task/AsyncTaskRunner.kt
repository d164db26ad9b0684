package app.task

import android.os.AsyncTask

/**
 * Runs [work] off the main thread, then [onDone] with its result on the main thread; [onFail]
 * runs instead when the work throws or the task is cancelled.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class AsyncTaskRunner<T>(
    private val work: () -> T,
    private val onDone: (T) -> Unit,
    private val onFail: () -> Unit
) : AsyncTask<Void, Void, T>() {
    /**
     * Written on the worker thread and read in onPostExecute on the main thread.
     */
    @Volatile
    private var failed = false

    override fun doInBackground(vararg params: Void?): T? = try {
        work()
    } catch (e: Exception) {
        e.printStackTrace()
        failed = true
        null
    }

    override fun onPostExecute(result: T?) {
        // A null result from work that did not throw still goes to onDone, not onFail.
        if (failed) onFail() else onDone(result as T)
    }

    override fun onCancelled() {
        onFail()
    }
}
