/*
 * Hands loaded app data straight to the welcome activity's showAppList for display.
 */
package app.lock

import com.fenvaro.tools.applock.activity.WelcomeLockActivity
import model.AppInfo

class ShowWelcomeListAction(private val activity: WelcomeLockActivity) : (List<AppInfo>) -> Unit {

    override fun invoke(data: List<AppInfo>) {
        WelcomeLockActivity.showAppList(activity, data)
    }
}
