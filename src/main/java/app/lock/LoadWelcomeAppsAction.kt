/*
 * Forces the welcome activity's lazy search helper, has it load apps, then returns its appList.
 */
package app.lock

import com.fenvaro.tools.applock.activity.WelcomeLockActivity
import model.AppInfo

class LoadWelcomeAppsAction(private val activity: WelcomeLockActivity) : () -> List<AppInfo> {

    override fun invoke(): List<AppInfo> {
        val s = activity.searchHelperLazy.value
        s.loadApps()
        return s.appList
    }
}
