package app.lock

import android.widget.TextView
import clean.phonecleaner.R
import com.fenvaro.tools.applock.activity.LockInfoActivity
import model.AppInfo

class LockToggleAction(private val activity: LockInfoActivity) : (Boolean, AppInfo) -> Boolean{

    /**
     * Flips the app from its previous state [wasLocked]: lock state and the stored package set
     * are changed together, then the count label is refreshed from the adapter.
     */
    override fun invoke(wasLocked: Boolean, data: AppInfo) : Boolean {
        if(!wasLocked){
            LockInfoActivity.getLockHelper(activity).lock(data.packageName)
            LockInfoActivity.getLockStore(activity).add(data.packageName)
        }else{
            LockInfoActivity.getLockHelper(activity).unlock(data.packageName)
            LockInfoActivity.getLockStore(activity).remove(data.packageName)
        }
        activity.findViewById<TextView>(R.id.tv_number_l_ut).text =
            activity.adapter.lockedCount().toString()
        // Always reports success, even when the package was already in the requested state.
        return true
    }
}
