/*
 * Opens the lock info screen through the welcome activity's companion extension openLockInfo.
 */
package app.lock

import com.fenvaro.tools.applock.activity.WelcomeLockActivity
import com.fenvaro.tools.applock.activity.WelcomeLockActivity.Companion.openLockInfo

class FinishWelcomeAction(private val activity: WelcomeLockActivity) : () -> Unit {

    override fun invoke() {
        activity.openLockInfo()
    }
}
