/*
 * Reloads apps through the lock info activity's search helper and returns all of them, with no
 * search filter.
 */
package app.lock

import com.fenvaro.tools.applock.activity.LockInfoActivity
import model.AppInfo

class RefreshLockListAction(private val activity: LockInfoActivity) : () -> List<AppInfo> {

    override fun invoke(): List<AppInfo> {
        val s = LockInfoActivity.getSearchHelper(activity)
        s.loadApps()
        return s.allApps()
    }
}
