/*
 * Takes loaded app data, dismisses the loading dialog and shows the list, then sets a
 * CleanClickListener on the iv_lock_info_all_ut image.
 */
package app.lock

import android.widget.ImageView
import clean.phonecleaner.R
import com.fenvaro.tools.applock.activity.LockInfoActivity
import app.cleaner.ui.CleanClickListener
import model.AppInfo

/**
 * Action to update the app list with new data
 */
class ShowLockListAction(private val activity: LockInfoActivity) : (List<AppInfo>) -> Unit {

    override fun invoke(data: List<AppInfo>) {
        try {
            // A dismissal failure is only printed, so the list still updates.
            activity.loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LockInfoActivity.updateAppList(activity, data)
        activity.findViewById<ImageView>(R.id.iv_lock_info_all_ut).apply {
            // A fresh listener replaces any earlier one each time data arrives.
            setOnClickListener(CleanClickListener(activity, 2))
        }
    }
}
