/*
 * Replaces the welcome screen's app list with a new empty list each time it is invoked.
 */
package app.lock

import com.fenvaro.tools.applock.activity.WelcomeLockActivity
import java.util.ArrayList

class ClearWelcomeListAction(private val activity: WelcomeLockActivity) : () -> Unit {

    override fun invoke() {
        WelcomeLockActivity.showAppList(activity, ArrayList())
    }
}
