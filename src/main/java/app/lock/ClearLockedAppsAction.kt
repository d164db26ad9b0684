package app.lock

import app.model.AppInfo
import app.db.LockStore
import app.data.LockInfoStore

class ClearLockedAppsAction(private val apps: List<AppInfo>, private val store: LockInfoStore, private val tracker: LockStore) : ()->Unit {

    /**
     * Unlocks each app and drops it from the tracker; an empty list does nothing.
     */
    override fun invoke() {
        apps.forEach {
            store.unlock(it.packageName)
            tracker.remove(it.packageName)

        }
    }
}
