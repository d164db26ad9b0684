package app.lock

import com.fenvaro.tools.applock.activity.LockInfoActivity

class FinishActivityContinuation(private val activity: LockInfoActivity) {

    /**
     * Finishing is wrapped so an exception here is logged instead of crashing the caller.
     */
    fun invoke() {
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
