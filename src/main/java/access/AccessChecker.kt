package access

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings

/**
 * Usage access, which the app-lock watcher needs to see the app in front.
 */
object AccessChecker {

    /**
     * True when usage access is granted; otherwise opens its settings page (or runs
     * [onDenied] when one is given) and returns false.
     */
    @Suppress("DEPRECATION")
    fun check(activity: Activity, onDenied: (() -> Unit)?): Boolean {
        val appOps = activity.getSystemService(Activity.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow exists from API 29; older releases use the deprecated call, which
        // the suppression covers.
        val mode = if (Build.VERSION.SDK_INT >= 29) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName)
        } else {
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName)
        }
        // Only MODE_ALLOWED counts, so MODE_DEFAULT and every other mode are treated as denied.
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true
        }
        // invoke yields Unit, so the settings page opens only when onDenied is null.
        onDenied?.invoke() ?: activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        return false
    }
}
