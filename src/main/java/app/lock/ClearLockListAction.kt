/*
 * Dismisses the loading dialog, printing and ignoring any error from that, then shows an empty app
 * list on the lock info screen.
 */
package app.lock

import com.fenvaro.tools.applock.activity.LockInfoActivity
import java.util.ArrayList

class ClearLockListAction(private val activity: LockInfoActivity) : () -> Unit {

    override fun invoke() {
        try {
            activity.loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LockInfoActivity.updateAppList(activity, ArrayList())
    }
}
