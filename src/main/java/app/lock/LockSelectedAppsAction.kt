package app.lock

import model.AppInfo
import database.LockStore
import helper.LockInfoStore

class LockSelectedAppsAction(private val apps: List<AppInfo>, private val store: LockInfoStore, private val tracker: LockStore) : ()->Unit {

    /**
     * Locks each app ticked on the welcome list and adds it to the tracker; an empty list does
     * nothing.
     */
    override fun invoke() {
        apps.forEach {
            // Every package goes to both stores, in list order, lock first.
            store.lock(it.packageName)
            tracker.add(it.packageName)

        }
    }
}
