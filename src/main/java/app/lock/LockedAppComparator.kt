/*
 * Orders apps so that locked ones come first.
 */
package app.lock

import com.fenvaro.tools.applock.activity.LockInfoActivity
import model.AppInfo

/**
 * 规则，锁定的app在前面
 */
class LockedAppComparator(private val activity: LockInfoActivity) : Comparator<AppInfo> {

    /**
     * Locked maps to false, which sorts before true: a locked o1 against an unlocked o2 gives
     * compareValues(false, true) = -1.
     */
    override fun compare(o1: AppInfo, o2: AppInfo): Int {
        val a = !LockInfoActivity.getLockHelper(activity).isLocked(o1.packageName)
        val b = !LockInfoActivity.getLockHelper(activity).isLocked(o2.packageName)
        return compareValues(a, b)
    }
}
