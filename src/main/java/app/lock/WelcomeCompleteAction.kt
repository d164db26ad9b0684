/*
 * Takes a Unit result, ignores it, and opens the lock info screen through openLockInfo.
 */
package app.lock

import com.fenvaro.tools.applock.activity.WelcomeLockActivity
import com.fenvaro.tools.applock.activity.WelcomeLockActivity.Companion.openLockInfo

class WelcomeCompleteAction (private val activity: WelcomeLockActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.openLockInfo()
    }
}
