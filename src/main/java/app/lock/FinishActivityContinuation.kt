/*
 * Suspend continuation that finishes the lock info activity; any exception from finish is printed
 * and swallowed, and the scope is unused.
 */
package app.lock

import com.fenvaro.tools.applock.activity.LockInfoActivity
import kotlinx.coroutines.CoroutineScope

class FinishActivityContinuation(private val activity: LockInfoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
