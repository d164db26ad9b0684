package app.lock

import android.os.Handler
import android.os.Message
import com.fenvaro.tools.applock.activity.LockActivity

/**
 * Records the unlock of the pattern screen's app once the screen has handed it back.
 */
class TempStopHandlerCallback(private val activity: LockActivity) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        // Every message records the unlock, whatever its what.
        activity.lockStore.recordUnlock(activity.packageName)
        // false lets the Handler's own handleMessage run as well.
        return false
    }
}
